/*
 * Gson model for an account balance with a nullable amount and currency; the constructor logs
 * through Logger2.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AccountBalanceResponse(
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("currency")
    val currency: String?
){
    init {
        Logger2.logCreate()
    }
}
