/*
 * Screen states the fragment draws: either a wrapped UiState for general view changes, or an
 * add-on count for the toolbar title.
 */
package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.ui.util.UiState
import com.caldano.gritty.util.logging.Logger2 as Logger

sealed class PurchasedAddonsState {
    init { Logger.logCreate() }
    data class View(val viewState: UiState) : PurchasedAddonsState() {
        init { Logger.logCreate() }
    }
    data class AddonsCountUpdated(val count: Int) : PurchasedAddonsState() {
        init { Logger.logCreate() }
    }
}
