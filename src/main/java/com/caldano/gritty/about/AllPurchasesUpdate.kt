package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class AllPurchasesUpdate {

    /**
     * Runs for each subclass instance before that subclass's own init, so each creation logs
     * twice.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * An object's init runs once, on first access, not on every use.
     */
    object Refresh: AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }
    object Retry: AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }
    object Open: AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }
    object Close: AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }

    data class Message(val text: String): AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }
    data class ComponentsUpdate(
        val components: List<Component>
    ): AllPurchasesUpdate() {
        init {
            Logger2.logCreate()
        }
    }
}
