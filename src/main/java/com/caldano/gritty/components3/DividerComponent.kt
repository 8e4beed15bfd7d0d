/*
 * Describes a divider row for the component adapter: its height, side padding in dp and color. By
 * default it is 1 dp tall, has no padding and uses a light gray color.
 */
package com.caldano.gritty.components3

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_divider)
data class DividerComponent(
    override val id: String,
    val dividerHeightDp: Int = 1,
    val startPaddingDp: Int = 0,
    val endPaddingDp: Int = 0,
    val dividerColor: ColorValue = ColorValue.Resource(R.color.lt_gray)
) : Component {

    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Data-class equality compares every constructor field, id included. So any other type, or
        // a divider differing in any field, counts as different content.
        return (otherComponent as? DividerComponent)?.let { it == this }?: false
    }
}
