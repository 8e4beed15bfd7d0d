/*
 * Describes a list item holding an id and a list of addon components, with its layout taken from
 * the annotation; content comparison and equality both compare the id and the whole addons list.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_addons_section)
data class AddonsSectionComponent(override val id: String, val addons: List<AddonComponent>):
        Component {

    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Content sameness defers to equals: a non-section argument casts to null, and null never
        // equals this, so the result is false.
        val other = otherComponent as? AddonsSectionComponent
        return other == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {return true}
        if (other !is AddonsSectionComponent) {return false}
        if (!id.equals(other.id)) {return false}
        if (addons != other.addons) {return false}
        return true
    }

}
