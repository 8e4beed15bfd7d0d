/*
 * Models a class reservation read from JSON keys id and is_booked_for_me, logging on construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class ClassReservation(
    @SerializedName("id") val id: String,
    @SerializedName("is_booked_for_me") val isBookedForMe: Boolean?
) {
    init {
        // Runs in the constructor, so copy() also logs.
        Logger2.logCreate()
    }
}
