/*
 * Sealed events carried by BuyViewModel's channel; Init allows a null card id, while CardSelected
 * requires one.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2

sealed class BuyEvent {
    init {
        Logger2.logMethod()
    }

    data class Init(val creditCardId: String?) : BuyEvent() {
        /**
         * Runs after the BuyEvent init block, so both log calls fire.
         */
        init {
            Logger2.logMethod()
        }
    }

    data class CardSelected(val creditCardId: String, val isModifiable: Boolean) : BuyEvent() {
        init {
            Logger2.logMethod()
        }
    }
}
