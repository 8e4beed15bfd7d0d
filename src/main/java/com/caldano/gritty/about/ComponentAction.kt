/*
 * Defines the closed set of actions on components: one carrying a single Component, one a list,
 * one a message string, and four payload-free singletons.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Logger
import lib.components.adapter.Component

/**
 * The base init runs before each subtype's own init, so building any subtype calls
 * Logger.logCreate twice.
 */
sealed class ComponentAction {
    init {
        Logger.logCreate()
    }

    data class UpdateComponent(val component: Component) : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    /**
     * Each object is built once, on first use, so its init calls run only then and later uses
     * share that instance.
     */
    object Refresh : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    object Reset : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    object Dismiss : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    object Retry : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    data class ComponentMessage(val message: String) : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }

    data class UpdateComponents(val components: List<Component>) : ComponentAction() {
        init {
            Logger.logCreate()
        }
    }
}
