package com.caldano.gritty.ui.buy

import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.Analytics

sealed class BuyState {

    /**
     * Runs before each subclass init, so every new state logs twice: here first, then in its own
     * init.
     */
    init {
        Analytics.Trace.log()
    }

    /**
     * An object is built once, on first access, so its logging happens only then, not on each use.
     */
    object RefreshRequested : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    object RetryRequested : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    object BackPressed : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    data class LoadBuyPage(
        val locationId: String,
    ) : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    data class LocationUpdated(
        val name: String,
    ) : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    data class LocationDisplayedState(
        val shouldShow: Boolean,
    ) : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    object LoadingStarted : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    data class UpdateProducts(
        val productComponents: List<g.c.a.a_2>,
    ) : BuyState() {
        init {
            Analytics.Trace.log()
        }
    }

    object LoadingFinished : BuyState() {

        init {
            Analytics.Trace.log()
        }
    }

    data class Message(
        val message: String,
    ) : BuyState() {
        init {
            Analytics.Trace.log()
        }
    }

    data class ActivityEventReceived(
        val activityEvent: LabeledBase,
    ) : BuyState() {
        init {
            Analytics.Trace.log()
        }
    }

    /**
     * Data class equality includes clickAction, compared by reference, so a new lambda makes
     * otherwise equal states unequal.
     */
    data class CartState(
        val cartIcon: Int,
        val clickAction: () -> Unit,
    ) : BuyState() {
        init {
            Analytics.Trace.log()
        }
    }
}
