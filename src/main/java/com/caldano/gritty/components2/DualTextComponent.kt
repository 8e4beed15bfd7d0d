/*
 * Describes one row with a leading and a trailing label, its padding in dp, colours, text styles,
 * an optional trailing icon and whether it can be clicked. DualTextViewHolder reads these fields
 * to draw the row.
 */
package com.caldano.gritty.components2

import androidx.annotation.StyleRes
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_dual_text)
data class DualTextComponent(
        override val id: String,
        val leadingLabel: String,
        val trailingLabel: String,
        val verticalPadding: Int = 0,
        val horizontalPadding: Int = 16,
        val trailingIcon: Icon? = null,
        val backgroundColorId: ColorValue = ColorValue.ResColor(R.color.space_gray),
        val leadingTextColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
        @StyleRes val leadingTextStyle: Int = R.style.Body2,
        val trailingTextColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
        @StyleRes val trailingTextStyle: Int = R.style.Body2,
       val isClickable: Boolean
) : Component {

    init {
        logCreate()
    }
    /**
     * Uses data class equality, so every constructor field, id included, must match. A component
     * of another type casts to null and compares false.
     */
    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? DualTextComponent) == this
    }
}
