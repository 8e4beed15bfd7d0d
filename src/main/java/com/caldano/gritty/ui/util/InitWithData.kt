package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

/**
 * Represents an initialization action carrying data.
 *
 * @property data for the provided, initialization action.
 */
class InitWithData<InitialData>(val data: InitialData): DataHolderBase<InitialData>() {
    init { Logger2.logCreate() }

    /**
     * Equal whenever data is equal, regardless of instance or type argument; hashCode follows
     * data, and null data hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is InitWithData<*> &&
                data == other.data
    }

    override fun hashCode(): Int  {
        return data.hashCode()
    }

    override fun toString(): String {
        return "InitWith(data=$data)"
    }
}
