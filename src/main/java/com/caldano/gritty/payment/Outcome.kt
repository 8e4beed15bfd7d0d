/*
 * Payment result: an ErrorOutcome wrapping a Throwable, or the single EmptyOutcome object; each
 * creation is logged.
 */
package com.caldano.gritty.payment

import com.caldano.gritty.util.logging.Logger2

sealed class Outcome {
    init {
        Logger2.logCreate()
    }

    data class ErrorOutcome(val error: Throwable) : Outcome() {
        init {
            Logger2.logCreate()
        }
    }

    object EmptyOutcome : Outcome() {
        init {
            Logger2.logCreate()
        }
    }
}
