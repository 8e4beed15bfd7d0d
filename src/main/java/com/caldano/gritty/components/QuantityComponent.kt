/*
 * Holds one selectable quantity choice: its text, its checked state and a callback for picking it.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_quantity)
class QuantityComponent(
    val quantity: String,
    val selected: Boolean,
    val onItemSelected: (String) -> Unit
) : Component {

    init {
        logCreate()
    }

    /**
     * The quantity text doubles as the id, so two choices with the same text share an id.
     */
    override val id: String = quantity

    // The name the quantity row reads the check under.
    val isSelected: Boolean
        get() = selected

    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        // Compares id and selection only; the callback is ignored, so a new lambda alone counts as
        // unchanged content.
        return (otherComponent as? QuantityComponent)?.id == id &&
                (otherComponent as? QuantityComponent)?.selected == selected
    }

}
