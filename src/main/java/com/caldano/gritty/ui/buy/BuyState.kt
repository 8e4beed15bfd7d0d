/*
 * Declares the buy screen's state and the events its page can emit as sealed hierarchies, so a
 * `when` over either can be exhaustive. Every class here logs through Logger2 from an init block
 * when an instance is created.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.util.LabeledBase
import lib.components.adapter.Component

sealed class BuyState {

    /**
     * Kotlin runs BuyState's init before this one, so each Init logs its creation twice.
     */
    data class Init(val payments: List<PaymentOption>, val selectPayment: PaymentOption) : BuyState() {
        init {
            Logger2.logCreate()
        }
    }

    init {
        Logger2.logCreate()
    }
}

sealed class BuyPageEvent {

    /**
     * Runs before each subclass's own init, so every event logs twice when it is created.
     */
    init {
        Logger2.logDebug()
    }

    /**
     * Objects are created once, on first access, so they log a single time however often they are
     * sent. The data class events below log on every construction.
     */
    object RefreshRequested : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    object RetryRequested : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    object BackPressed : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    data class LoadBuyPage(
        val locationId: String,
    ) : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    data class LocationUpdated(
        val name: String,
    ) : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    data class LocationDisplayedState(
        val shouldShow: Boolean,
    ) : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    object LoadingStarted : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    data class UpdateProducts(
        val productComponents: List<Component>,
    ) : BuyPageEvent() {
        init {
            Logger2.logDebug()
        }
    }

    object LoadingFinished : BuyPageEvent() {

        init {
            Logger2.logDebug()
        }
    }

    data class Message(
        val message: String,
    ) : BuyPageEvent() {
        init {
            Logger2.logDebug()
        }
    }

    data class ActivityEventReceived(
        val activityEvent: LabeledBase,
    ) : BuyPageEvent() {
        init {
            Logger2.logDebug()
        }
    }

    /**
     * clickAction is part of the generated equals and hashCode, and lambdas compare by identity.
     * Two CartState events with the same icon are therefore equal only when they share one
     * function instance.
     */
    data class CartState(
        val cartIcon: Int,
        val clickAction: () -> Unit,
    ) : BuyPageEvent() {
        init {
            Logger2.logDebug()
        }
    }
}
