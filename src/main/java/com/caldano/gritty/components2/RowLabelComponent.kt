/*
 * Describes one text row, with an optional icon, text style, colors and paddings in dp, which
 * RowLabelViewHolder2 draws. isClickable decides whether a tap on the row sends an event.
 */
package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(
    layoutId = R.layout.component_row_label
)
data class RowLabelComponent(
    override val id: String,
    val label: String,
    val icon: Icon? = null,
    val labelColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
    val labelStyle: Int = R.style.Subtitle1,
    val backgroundColorId: ColorValue = ColorValue.ResColor(android.R.color.white),
    val verticalPadding: Int = 16,
    val horizontalPadding: Int = 16,
    val isClickable: Boolean = true
) : Component {

    init {
        Logger2.logCreate()
    }

    // True when the other component is an equal RowLabelComponent.
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // The safe cast gives null for any other type, and null never equals this. A match needs
        // every property, id included, to be equal.
        return (otherComponent as? RowLabelComponent) == this
    }
}
