/*
 * Three paging states form a closed set. Building any one logs twice: first in the base init, then
 * in its own.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

sealed class PagingState {
    init {
        Logger2.logMethod()
    }

    /**
     * Initial and Terminal are objects, so their logging runs only once, on first access.
     */
    object Initial : PagingState() {
        init {
            Logger2.logMethod()
        }
    }
    data class LastClassReached(
        val currentPage: Int,
        val maxPage: Int
    ) : PagingState() {
        init {
            Logger2.logMethod()
        }
    }
    object Terminal : PagingState() {
        init {
            Logger2.logMethod()
        }
    }
}
