/*
 * Sealed set of cart commands: Reset as a singleton, or QuantityUpdate carrying an item id and a
 * quantity.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class CartAction2 {
    init {
        Logger2.logDebug()
    }

    object Reset : CartAction2() {
        init {
            Logger2.logDebug()
        }
    }

    data class QuantityUpdate(val itemId: String, val quantity: Int) : CartAction2() {
        init {
            Logger2.logDebug()
        }
    }
}
