/*
 * Models the class list screen as either an empty list or one page of components with its page
 * number and highest page.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ClassListState {

    /**
     * Runs before every subclass init, so each new state logs its creation twice.
     */
    init {
        Logger2.logCreate()
    }

    object EmptyClassListState: ClassListState() {
        init {
            Logger2.logCreate()
        }
    }
    /**
     * A page of class list components
     */
    data class ClassList(val components:List<Component>, val page: Int, val maxPage: Int
    ): ClassListState() {
        init {
            Logger2.logCreate()
        }
    }
}
