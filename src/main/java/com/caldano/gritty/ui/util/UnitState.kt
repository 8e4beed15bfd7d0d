package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

/**
 * A default unit data bound state.
 */
object UnitState: DataHolderBase<Unit> () {
    /**
     * Single shared state for holders that carry no data.
     */
    init { Logger2.logCreate() }
}
