/*
 * Immutable row model for a spot, tied by its annotation to the component_spot layout and compared
 * by content when the list is diffed.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_spot)
data class SpotComponent(
    override val id: String,
    val spotName: String,
    val spotDescription: String,
    val spotLabel: String,
    val spotType: ReservationOwner,
    val horizontalPadding: Int = 0
) : Component {
    init {
        Logger2.logCreate()
    }

    // Compares content only; the id is not taken into account
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        (otherComponent as? SpotComponent)
            ?.let {
                // Equal spotName, description, label, type and padding count as the same content
                // even when the ids differ, and any other component type returns false.
                return it.spotName == spotName &&
                    it.spotDescription == spotDescription &&
                    it.spotLabel == spotLabel &&
                    it.spotType == spotType &&
                    it.horizontalPadding == horizontalPadding
            }
            ?: run { return false }
    }
}
