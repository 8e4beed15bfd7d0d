/*
 * Value event carrying the current and maximum page, logged each time one is created.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

data class LoadNextPageEvent(val currentPage: Int, val maxPage: Int) {
    init {
        Logger2.logMethod()
    }
}
