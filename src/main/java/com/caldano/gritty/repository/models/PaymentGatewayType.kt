/*
 * Names the payment gateway kinds and makes them parcelable by writing the constant's name.
 * createFromParcel rebuilds the constant with valueOf, which throws on an unknown name, and a null
 * string fails the !! check.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable

enum class PaymentGatewayType: Parcelable {
    UNKNOWN, STRIPE, LEGACY;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentGatewayType> =
            object : Parcelable.Creator<PaymentGatewayType> {
                override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int) =
                    arrayOfNulls<PaymentGatewayType>(size)
            }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
}
