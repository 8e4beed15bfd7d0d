/*
 * Sealed, Parcelable actions keyed by a location id: Products carries only the location, and
 * AddOns adds a reservation id. Each variant writes its strings to a Parcel, and its CREATOR
 * rebuilds the object by reading them back in the same order. Building either variant logs twice,
 * once in the base init and once in the variant's own.
 */
package com.caldano.gritty.ui.buy

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

sealed class BuyAction3(open val locationId: String) : Parcelable {

    init {
        Logger2.logDebug()
    }

    data class Products(
        override val locationId: String
    ) : BuyAction3(locationId), Parcelable {

        init {
            Logger2.logDebug()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(locationId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Products> {
            override fun createFromParcel(parcel: Parcel): Products {
                // The non-null assertion throws if the string read at this position is null.
                return Products(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Products?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AddOns(
        val reservationId: String,
        override val locationId: String
    ) : BuyAction3(locationId), Parcelable {

        init {
            Logger2.logDebug()
        }

        /**
         * Order matters: createFromParcel reads reservationId first, so swapping these writes
         * would swap the two ids on restore.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reservationId)
            parcel.writeString(locationId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AddOns> {
            override fun createFromParcel(parcel: Parcel): AddOns {
                return AddOns(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AddOns?> {
                return arrayOfNulls(size)
            }
        }
    }
}
