package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

/**
 * Sealed base of states and their data.
 *
 * @param D the data type carried by a state
 */
sealed class DataHolderBase<D> {
    /**
     * Sealed, so every state subclass lives in this package and module, as UnitState and
     * InitWithData do.
     */
    init { Logger2.logCreate() }
}
