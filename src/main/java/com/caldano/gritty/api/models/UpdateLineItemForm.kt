/*
 * Gson-serializable form that pairs a line item id with its quantity, using the key names from
 * UpdateLineItemFormKeys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class UpdateLineItemForm(@SerializedName(UpdateLineItemFormKeys.LINE_ITEM_ID) val itemId: String,
                              @SerializedName(UpdateLineItemFormKeys.QUANTITY) val quantity: Int) {
  init {
    Logger2.isGrittyApp()
  }

}
