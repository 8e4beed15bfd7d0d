/*
 * Holds the JSON key strings used by the SerializedName annotations on UpdateLineItemForm.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object UpdateLineItemFormKeys {
  init {
    Logger2.isGrittyApp()
  }

  const val LINE_ITEM_ID ="line_item_id"
  const val QUANTITY ="quantity"
}
