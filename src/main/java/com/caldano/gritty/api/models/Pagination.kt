/*
 * Mirrors the pagination JSON object with its page, pages and count values. Its constructor logs
 * each creation.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class Pagination(
        @SerializedName("page")
        val page: Int,
        @SerializedName("pages")
        val pages: Int,
        @SerializedName("count")
        val count: Int
){
        init {
                Logger2.logCreate()
        }
}
