/*
 * Holds one payment choice, which may carry a credit, a membership, both or neither, and flattens
 * it into an Android Parcel. writeToParcel writes the four strings, then for each optional part a
 * 1 or 0 flag, followed by that part's own data only when the flag is 1. createFromParcel reads
 * the same fields in the same order, so both methods must change together.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

data class PaymentOption(val id: String,
                         val name: String?,
                         val description: String?,
                         val errorMessage: String?,
                         val credit: Credit?,
                         val membership: Membership?
) : Parcelable {
    init {
        Logger2.logCreate()
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(errorMessage)
        // The flag tells the reader whether credit fields follow, so an absent credit is not
        // mistaken for the next field's data.
        if (credit != null) {
            parcel.writeInt(1)
            credit.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (membership != null) {
            parcel.writeInt(1)
            membership.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> =
            object : Parcelable.Creator<PaymentOption> {
                override fun createFromParcel(parcel: Parcel): PaymentOption {
                    // Only id is read with !!, so a null first string throws here, while name,
                    // description and errorMessage may come back null.
                    return PaymentOption(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            Credit.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        if (parcel.readInt() != 0) {
                            Membership.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                    )
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<PaymentOption>(size)
            }
    }
}
