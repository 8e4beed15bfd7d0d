package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2

sealed class AllPurchasesEffect {
    object Started: AllPurchasesEffect() {
        init {
            Logger2.logCreate()
        }
    }
    object Finished: AllPurchasesEffect() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Runs before Started's or Finished's init, even though it is written after them.
     */
    init {
        Logger2.logCreate()
    }
}
