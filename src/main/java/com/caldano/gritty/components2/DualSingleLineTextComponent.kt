/*
 * Immutable model for a row with a leading and a trailing label that carries padding, an optional
 * trailing icon, colors as ColorValue and text styles, and RowLabelViewHolder renders it. The
 * padding values are later scaled by screen density, so the default 16 becomes 32 pixels at
 * density 2.
 */
package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_single_line_dual_text)
data class DualSingleLineTextComponent(
    override val id: String,
    val leadingLabel: String,
    val trailingLabel: String,
    val verticalPadding: Int = 0,
    val horizontalPadding: Int = 16,
    val trailingIcon: Icon? = null,
    val backgroundColorId: ColorValue = ColorValue.Res(R.color.space_gray),
    val leadingTextColorId: ColorValue = ColorValue.Res(android.R.color.black),
    val leadingTextStyle: Int = R.style.Label2,
    val trailingTextColorId: ColorValue = ColorValue.Res(android.R.color.black),
    val trailingTextStyle: Int = R.style.Label2,
    val isClickable: Boolean
) : Component {
    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Uses data class equality, so unlike SpotComponent the id is part of the comparison; a
        // different type casts to null and compares false.
        return (otherComponent as? DualSingleLineTextComponent) == this
    }
}
