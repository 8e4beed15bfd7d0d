package com.caldano.gritty.api.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Open places of a class by kind. A null waitlist availability means the waitlist has no limit.
 */
@Parcelize
data class SpotOptions(
    @SerializedName("primary_availability")
    val primaryAvailability: Int = 0,
    @SerializedName("secondary_availability")
    val secondaryAvailability: Int = 0,
    @SerializedName("standby_availability")
    val standbyAvailability: Int = 0,
    @SerializedName("waitlist_availability")
    val waitListAvailability: Int? = null
) : Parcelable
