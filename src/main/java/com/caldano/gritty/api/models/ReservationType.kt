/*
 * Lists the kinds of reservation, each mapped to a lowercase JSON string for Gson, and lets a kind
 * be passed between Android components as a Parcelable.
 */
package com.caldano.gritty.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class ReservationType : Parcelable {
    @SerializedName("standard")
    STANDARD,

    @SerializedName("standby")
    STANDBY,

    @SerializedName("waitlist")
    WAITLIST;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, not its JSON value, so createFromParcel can read it back with
        // valueOf.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ReservationType> {
        override fun createFromParcel(parcel: Parcel): ReservationType {
            // Throws if the string is null or names no constant: "STANDBY" works, but "standby"
            // does not.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReservationType?> {
            return arrayOfNulls(size)
        }
    }
}
