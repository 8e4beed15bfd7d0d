/*
 * Holds one page of orders: the results list plus the pagination block read from the "meta" key.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class OrdersResponse(
        @SerializedName("results")
        val results: List<OrderResponse>,
        @SerializedName("meta")
        val paginationMeta: PaginationMeta
) {
        init {
                Logger2.logCreate()
        }
}
