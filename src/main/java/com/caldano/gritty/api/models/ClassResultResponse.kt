package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
* Return information of the class for a series of date
**/
data class ClassResultResponse(
    @SerializedName("results")
    val results : List<ClassResponse>,
    @SerializedName("meta")
    val paginationMeta : PaginationMeta
){
    /**
     * Logs every instance built through the constructor, including copy() results.
     */
    init {
        Logger2.logCreate()
    }
}
