package com.caldano.gritty.components3

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

/**
 * Color has no default here, unlike SpacerComponent, so every caller must supply one.
 */
@e_2(layoutId = R.layout.component_vertical_spacer)
data class VerticalSpacerComponent(
    override val id: String,
    val dpWidth: Int,
    val colorResId: ColorValue
) : a_2 {

    override fun a(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Data-class equality, so ids must match as well as width and color.
        return (otherComponent as? VerticalSpacerComponent)?.let { it == this } ?: false
    }
}
