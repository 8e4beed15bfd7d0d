package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_addons_section)
data class AddonsSectionComponent(override val id: String, val addons: List<AddonComponent>):
        a_2 {

    init {
        Logger2.logCreate()
    }

    /**
     * A component of another type casts to null and compares unequal.
     */
    override fun a(otherComponent: Any): Boolean {
        Logger2.logDebug()
        val other = otherComponent as? AddonsSectionComponent
        return other == this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {return true}
        if (other !is AddonsSectionComponent) {return false}
        if (!id.equals(other.id)) {return false}
        // List equality compares elements in order, so reordered add-ons count as a difference.
        if (addons != other.addons) {return false}
        return true
    }

}
