/*
 * Result of a payment setup step: a PendingSetup that is either a Stripe SetupIntent or the single
 * NoSetup object, or an Error carrying the Throwable; each creation is logged.
 */
package com.caldano.gritty.payment

import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.model.SetupIntent

sealed class SetupResult {
    init {
        Logger2.logCreate()
    }

    sealed class PendingSetup : SetupResult() {
        init {
            Logger2.logCreate()
        }

        data class Stripe(val setupIntent: SetupIntent) : PendingSetup() {
            init {
                Logger2.logCreate()
            }
        }

        object NoSetup : PendingSetup() {
            init {
                Logger2.logCreate()
            }
        }
    }

    data class Error(val t: Throwable) : SetupResult() {
        init {
            Logger2.logCreate()
        }
    }
}
