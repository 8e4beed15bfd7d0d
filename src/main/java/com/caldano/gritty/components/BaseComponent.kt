package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

/**
 * Private constructor: only classes nested inside this one can extend it.
 */
abstract class BaseComponent private constructor(
    override val id: String, val spotInfo: String,
    private val enabled: Boolean
) : Component {

    init {
        Logger2.logCreate()
    }

    open val isEnabled = enabled

}
