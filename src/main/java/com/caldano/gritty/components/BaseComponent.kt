package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

/**
 * A checkable place row (a location or a whole region): PlaceViewHolder shows the title as spotInfo
 * and the check as isEnabled.
 */
abstract class BaseComponent(
    override val id: String, title: String,
    isSelected: Boolean
) : Component {

    init {
        Logger2.logCreate()
    }

    val spotInfo = title

    private val enabled = isSelected

    open val isSelected = isSelected

    open val isEnabled = enabled

}
