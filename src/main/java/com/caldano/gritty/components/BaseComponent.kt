package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import g.c.a.a_2

/**
 * Private constructor: only classes nested inside this one can extend it.
 */
abstract class BaseComponent private constructor(
    override val id: String, val spotInfo: String,
    private val enabled: Boolean
) : a_2 {

    init {
        Logger2.logCreate()
    }

    open val isEnabled = enabled

}
