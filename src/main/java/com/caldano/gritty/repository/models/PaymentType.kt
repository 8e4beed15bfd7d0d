package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName

/**
 * How one payment of a checkout is made; sent as payment_method_type.
 */
enum class PaymentType {
    @SerializedName("bankcard")
    BANKCARD,

    @SerializedName("account_balance")
    ACCOUNT_BALANCE
}
