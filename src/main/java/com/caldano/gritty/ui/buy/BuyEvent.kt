package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.Analytics

/**
 * Each subclass construction traces twice: this base init first, then the subclass init.
 */
sealed class BuyEvent {
    init {
        Analytics.trace()
    }

    data class Init(val creditCardId: String?) : BuyEvent() {
        init {
            Analytics.trace()
        }
    }

    data class CardSelected(val creditCardId: String, val isModifiable: Boolean) : BuyEvent() {
        init {
            Analytics.trace()
        }
    }
}
