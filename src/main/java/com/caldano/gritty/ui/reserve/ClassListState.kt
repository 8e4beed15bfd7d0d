package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

/**
 * Either no classes, or one page of components with its page number and highest page.
 */
sealed class ClassListState {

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
    data class ClassList(val components:List<g.c.a.a_2>, val page: Int, val maxPage: Int
    ): ClassListState() {
        init {
            Logger2.logCreate()
        }
    }
}
