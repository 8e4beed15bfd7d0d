/*
 * Describes a checkbox row with a label, its selected state, colours, text style and dp padding,
 * defaulting to 16 dp on each side.
 */
package com.caldano.gritty.components2

import androidx.annotation.StyleRes
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_row_checkbox)
data class RowCheckboxComponent(
        override val id: String,
        val label: String,
        val isSelected: Boolean,
        val labelColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
        @StyleRes val labelStyle: Int = R.style.Subtitle1,
        val backgroundColorId: ColorValue = ColorValue.ResColor(android.R.color.white),
        val verticalPadding: Int = 16,
        val horizontalPadding: Int = 16
) : Component {
    init {
        logCreate()
    }

    /**
     * Data class equality covers isSelected, so toggling the check makes the content differ even
     * when the label stays the same.
     */
    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? RowCheckboxComponent) == this
    }
}
