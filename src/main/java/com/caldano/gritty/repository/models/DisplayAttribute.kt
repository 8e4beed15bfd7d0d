/*
 * Carries a named display attribute with an optional value, made Parcelable so Android can pass it
 * inside bundles and intents.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

data class DisplayAttribute(val name: String, val value: String?) :
    Parcelable {
    init {
        Logger2.logCreate()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name then value; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<DisplayAttribute> {
        /**
         * The name is read with !!, so a parcel holding a null first string fails with a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): DisplayAttribute {
            return DisplayAttribute(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DisplayAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
