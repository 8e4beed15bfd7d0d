/*
 * Holds the field errors for a line item update as a FormErrors. The non_field_errors property
 * keeps its own name as its JSON key, while the other two lists map to line_item_id and quantity.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class UpdateLineItemErrors(
    override val non_field_errors: List<String> = listOf(),
    @SerializedName("line_item_id")
    val itemIdErrors: List<String> = listOf(),
    @SerializedName("quantity")
    val quantityErrors: List<String> = listOf(),
) : FormErrors {
    init {
        Logger2.logCreate()
    }
}
