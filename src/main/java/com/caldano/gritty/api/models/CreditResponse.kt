/*
 * Credit record deserialized by Gson from snake_case JSON keys; every field except id is nullable.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Counts, expiration text and flags are kept raw here; toCredit converts them for the repository.
 */
data class CreditResponse(
    @SerializedName("credits_remaining") val creditsRemaining: Int?,
    @SerializedName("credits_total") val creditsTotal: Int?,
    @SerializedName("credits_used") val creditsUsed: Int?,
    @SerializedName("expiration_datetime") val expirationDatetime: String?,
    @SerializedName("id") val id: String,
    @SerializedName("is_expired") val isExpired: Boolean?,
    @SerializedName("is_valid_for_guests") val isValidForGuests: Boolean?,
    @SerializedName("name") val name: String?
) {
    /**
     * Writes a debug log entry each time an instance is constructed.
     */
    init {
        Logger2.logDebug()
    }
}
