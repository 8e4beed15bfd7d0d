package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.Analytics

/**
 * Base init runs before each subclass init, so constructing any action traces twice.
 */
sealed class BuyAction {
    init {
        Analytics.trace()
    }

    data class TapCart(val locationId: String) : BuyAction() {
        init {
            Analytics.trace()
        }
    }

    /**
     * Objects initialize once on first access, so Reset and Refresh trace only then, not per use.
     */
    object Reset : BuyAction() {
        init {
            Analytics.trace()
        }
    }

    object Refresh : BuyAction() {
        init {
            Analytics.trace()
        }
    }

    data class InitBuyPage(
        val locationId: String,
        val locationPickerState: Visibility
    ) : BuyAction() {
        init {
            Analytics.trace()
        }
    }

    data class UpdateLocation(val location: Location): BuyAction() {
        init {
            Analytics.trace()
        }
    }

    data class UpdateHomeLocation(val location: Location): BuyAction() {
        init {
            Analytics.trace()
        }
    }
}
