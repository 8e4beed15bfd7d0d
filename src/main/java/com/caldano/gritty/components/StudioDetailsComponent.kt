/*
 * Holds a studio's id and its optional address, phone number and email as a list item. Content
 * comparison and equality both compare all four fields, and two null values count as equal.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_studio_details)
data class StudioDetailsComponent(override val id: String, val address: String?, val phoneNumber: String?, val email: String?):
        Component {

    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // An argument of another type casts to null, and null never equals this, so content
        // sameness is false. For the same type it is exactly equals.
        val other = otherComponent as? StudioDetailsComponent
        return other == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {return true}
        if (other !is StudioDetailsComponent) {return false}
        if (!id.equals(other.id)) {return false}
        if (address != other.address) {return false}
        if (phoneNumber != other.phoneNumber) {return false}
        if (email != other.email) {return false}
        return true
    }

}
