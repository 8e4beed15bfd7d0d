package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.Analytics

sealed class CartAction2 {
    init {
        Analytics.log()
    }

    object Reset : CartAction2() {
        init {
            Analytics.log()
        }
    }

    /**
     * No range check here; zero or negative quantities pass through unchanged.
     */
    data class QuantityUpdate(val itemId: String, val quantity: Int) : CartAction2() {
        init {
            Analytics.log()
        }
    }
}
