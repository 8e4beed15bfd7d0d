package com.caldano.gritty.components3

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_spacer)
data class SpacerComponent(
    override val id: String,
    val dpHeight: Int,
    val colorResId: ColorValue = ColorValue.Resource(android.R.color.transparent)
) : a_2 {

    init {
        Logger2.logCreate()
    }

    /**
     * Unlike the divider, id is ignored here: spacers with equal height and color compare true
     * whatever their ids.
     */
    override fun a(otherComponent: Any): Boolean {
        Logger2.logDebug()
        return (otherComponent as? SpacerComponent)?.let {
            it.dpHeight == dpHeight && it.colorResId == colorResId
        } ?: false
    }
}
