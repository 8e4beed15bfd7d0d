/*
 * Closed set of actions for the buy page, so a when over BuyAction must handle every subclass.
 * Building any subclass calls Logger2.logMethod twice, first in the base init and then in its own.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2

sealed class BuyAction {
    init {
        Logger2.logMethod()
    }

    data class TapCart(val locationId: String) : BuyAction() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * Reset and Refresh are singletons, so their init blocks, and the logging in them, run once on
     * first access and not on each use.
     */
    object Reset : BuyAction() {
        init {
            Logger2.logMethod()
        }
    }

    object Refresh : BuyAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class InitBuyPage(
        val locationId: String,
        val locationPickerState: Visibility
    ) : BuyAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class UpdateLocation(val location: Location): BuyAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class UpdateHomeLocation(val location: Location): BuyAction() {
        init {
            Logger2.logMethod()
        }
    }
}
