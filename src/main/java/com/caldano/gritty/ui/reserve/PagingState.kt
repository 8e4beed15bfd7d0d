package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.Logger

sealed class PagingState {
    init {
        Logger.trace()
    }

    /**
     * As objects, Initial and Terminal run their init once, on first access; LastClassReached
     * traces on every construction.
     */
    object Initial : PagingState() {
        init {
            Logger.trace()
        }
    }
    data class LastClassReached(
        val currentPage: Int,
        val maxPage: Int
    ) : PagingState() {
        init {
            Logger.trace()
        }
    }
    object Terminal : PagingState() {
        init {
            Logger.trace()
        }
    }
}
