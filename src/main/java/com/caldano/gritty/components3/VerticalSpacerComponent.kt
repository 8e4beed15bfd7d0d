/*
 * Describes a gap of a fixed dp width and a color for the component adapter; no field has a
 * default.
 */
package com.caldano.gritty.components3

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_vertical_spacer)
data class VerticalSpacerComponent(
    override val id: String,
    val dpWidth: Int,
    val colorResId: ColorValue
) : Component {

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Content matches only when every field, id included, is equal.
        return (otherComponent as? VerticalSpacerComponent)?.let { it == this } ?: false
    }
}
