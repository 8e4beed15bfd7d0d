/*
 * Reads the "pagination" JSON object and exposes it as the ResponseMeta meta property, typed as
 * Pagination.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class PaginationMeta(
        @SerializedName("pagination")
        override val meta: Pagination
) : ResponseMeta<Pagination>{
        init {
                Logger2.logCreate()
        }
}
