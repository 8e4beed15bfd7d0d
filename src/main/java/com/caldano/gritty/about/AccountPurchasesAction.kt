/*
 * Sealed set of purchases screen actions; Init is its single action.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2

sealed class AccountPurchasesAction {
    init {
        Logger2.logCreate()
    }

    object Init : AccountPurchasesAction() {
        init {
            Logger2.logCreate()
        }
    }
}
