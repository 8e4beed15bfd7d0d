/*
 * Lists the updates a purchases view can receive: four singleton signals (Refresh, Retry, Open and
 * Close), a text Message, and a ComponentsUpdate carrying a new component list. The base init logs
 * creation and each subclass init logs again. The singletons log only once, on first access.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Analytics
import lib.components.adapter.Component

sealed class AllPurchasesUpdate {

    init {
        Analytics.logCreate()
    }

    object Refresh: AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }
    object Retry: AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }
    object Open: AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }
    object Close: AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }

    data class Message(val text: String): AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }
    data class ComponentsUpdate(
        val components: List<Component>
    ): AllPurchasesUpdate() {
        init {
            Analytics.logCreate()
        }
    }
}
