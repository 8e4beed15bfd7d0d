/*
 * Lists the states a buy screen can be in. Idle, done and dismissed carry no data, while the other
 * cases carry an error message, the call-to-action button's contents or a refreshed component
 * list. Because the class is sealed, a when over it can be exhaustive.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2.logCreate
import lib.components.adapter.Component

sealed class BuyViewState {

    init {
        logCreate()
    }

    object Idle : BuyViewState() {
        init {
            logCreate()
        }
    }

    object Done : BuyViewState() {
        init {
            logCreate()
        }
    }

    object Dismissed : BuyViewState() {
        init {
            logCreate()
        }
    }

    data class Error(val message: String) : BuyViewState() {
        // The argument name the product detail builds the error with.
        companion object {
            /**
             * This lets callers write Error(errorMessage = ...) as well as Error(message = ...),
             * and both build the same data class.
             */
            operator fun invoke(errorMessage: String) = Error(message = errorMessage)
        }

        init {
            logCreate()
        }
    }

    data class CtaButtonState(
        val buttonText:String,
        val productId:String?,
        val isGiftCard:Boolean,
        val qty:Int,
        val variantSelection: VariantSelection
    ): BuyViewState() {
        init {
            logCreate()
        }
    }

    data class ComponentsUpdated(val components: List<Component>) : BuyViewState() {
        init {
            logCreate()
        }
    }
}
