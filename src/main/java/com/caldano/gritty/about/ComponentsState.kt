/*
 * Models a paged component list as a closed set of states, so a when over it can be exhaustive
 * without an else branch.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ComponentsState {
    init {
        Logger2.logCreate()
    }

    /**
     * Each object's init runs once, on its first access.
     */
    object Idle : ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
    object Loading : ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
    object Empty : ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
    /**
     * Carries a page of components with its page index and maximum; nothing here checks that page
     * stays within maxPage.
     */
    data class ComponentsUpdated(val components: List<Component>, val page: Int, val maxPage: Int): ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
    data class Failure(val message: String): ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
    object Reset: ComponentsState() {
        init {
            Logger2.logCreate()
        }
    }
}
