/*
 * Defines one paging action asking for the next page of an order status, given the current and
 * maximum page numbers.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.util.logging.Logger2 as Logger

sealed class PagingAction {
    init {
        Logger.logCreate()
    }

    /**
     * As a data class, two requests with equal status and page numbers compare equal.
     */
    data class LoadNextPage(
        val orderStatus: OrderStatus,
        val currentPage: Int,
        val maxPage: Int
    ) : PagingAction() {
        init {
            Logger.logCreate()
        }
    }
}
