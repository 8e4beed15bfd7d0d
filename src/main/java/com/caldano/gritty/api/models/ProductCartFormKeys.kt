/*
 * Constants that name the JSON keys shared by the cart form and its error model, including gift
 * card recipient and message keys.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object ProductCartFormKeys{
    const val PRODUCT_LISTING_ID_KEY = "product_listing_id"
    const val QUANTITY_KEY = "quantity"
    const val GIFT_CARD_OPTIONS = "gift_card_options"
    const val RECIPIENT_EMAIL = "recipient_email"
    const val RECIPIENT_NAME = "recipient_name"
    const val MESSAGE = "message"

    init{Logger2.logCreate()}
}
