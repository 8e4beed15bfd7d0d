/*
 * Two singleton effects, Started and Finished. Each logs creation from the base init and from its
 * own init, once, on first access.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class AllPurchasesEffect {
    object Started: AllPurchasesEffect() {
        init {
            Analytics.logCreate()
        }
    }
    object Finished: AllPurchasesEffect() {
        init {
            Analytics.logCreate()
        }
    }

    init {
        Analytics.logCreate()
    }
}
