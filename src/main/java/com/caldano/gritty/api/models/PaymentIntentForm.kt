/*
 * Carries a payment intent request: the cart id, the amount and the account-balance amount, all as
 * strings under the listed JSON names. The payment type defaults to "card".
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Payment intent request object.
 */
data class PaymentIntentForm(
    @SerializedName("cart")
    val cartId:String,
    @SerializedName(PaymentFormKeys.PAYMENT_METHOD_AMOUNT)
    val amount:String,
    @SerializedName("account_balance_payment_amount")
    val accountBalancePaymentAmount:String,
    @SerializedName("payment_type")
    val paymentType:String = "card"
) {
    init {
        Logger2.logCreate()
    }
}
