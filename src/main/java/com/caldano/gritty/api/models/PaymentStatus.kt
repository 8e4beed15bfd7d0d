package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * Where a Stripe checkout stands on the server: still open, submitted as an order, or failed.
 */
enum class PaymentStatus {
    @SerializedName("open")
    STATUS_OPEN,

    @SerializedName("submitted")
    STATUS_SUBMITTED,

    @SerializedName("failed")
    STATUS_FAILED
}
