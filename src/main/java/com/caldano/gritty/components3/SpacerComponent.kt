/*
 * Describes a colored gap of a fixed dp height for the component adapter, transparent unless a
 * color is given.
 */
package com.caldano.gritty.components3

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_spacer)
data class SpacerComponent(
    override val id: String,
    val dpHeight: Int,
    val colorResId: ColorValue = ColorValue.Resource(android.R.color.transparent)
) : Component {

    init {
        Logger2.logCreate()
    }

    /**
     * The argument names the screens build a spacer with: the height as heightDp, the color as
     * color.
     */
    companion object {
        /**
         * A call that uses the named argument heightDp or color can only match this function,
         * which forwards the values to the constructor in the same order.
         */
        operator fun invoke(
            id: String,
            heightDp: Int,
            color: ColorValue = ColorValue.Resource(android.R.color.transparent)
        ) = SpacerComponent(id, heightDp, color)
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Unlike equals, this check ignores id. Two spacers with different ids but the same height
        // and color report the same content.
        return (otherComponent as? SpacerComponent)?.let {
            it.dpHeight == dpHeight && it.colorResId == colorResId
        } ?: false
    }
}

