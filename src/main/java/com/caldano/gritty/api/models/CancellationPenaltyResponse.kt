package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

/**
 * Cancellation Penalty Response
 * @property isPenaltyCancel Is the cancellation applying a penalty?
 * @property message Message to show to users
 */
data class CancellationPenaltyResponse(
    @SerializedName("is_penalty_cancel")
    val isPenaltyCancel: Boolean?,
    @SerializedName("message")
    val message: String?
) {
    /**
     * Both properties are nullable, so a missing key leaves null rather than false or an empty
     * message.
     */
    init {
        Logger2.isGrittyApp()
    }
}
