/*
 * Describes a place as an immutable value that Android can pass between components through a
 * Parcel. writeToParcel writes the fields in declaration order, and the CREATOR companion reads
 * them back in exactly that order, so the two must change together; adding or reordering a field
 * in only one shifts every later read. Required strings are non-null on both sides, while the two
 * nullable non-string fields carry a leading presence flag.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import com.caldano.gritty.util.logging.Logger2

data class Location(
    override val id: String,
    val name: String,
    val regionId: String,
    val formattedAddress: List<String>? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val description: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val postalCode: String? = null,
    val stateProvince: String? = null,
    val paymentGatewayType: PaymentGatewayType,
    val timezone: String,
    val isNewsletterSubscriptionPreChecked: Boolean? = false,
    val geoCheckInDistance: Long? = null
) : Parcelable, MarianaIdentifiable {
    init {
        Logger2.logDebug()
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Reads mirror writeToParcel position by position; !! throws if a required string
            // comes back null, and valueOf throws on a gateway name missing from the enum.
            return Location(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PaymentGatewayType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(regionId)
        parcel.writeStringList(formattedAddress)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(description)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(postalCode)
        parcel.writeString(stateProvince)
        // Stored by enum name, so renaming a constant makes valueOf fail on parcels already
        // written under the old name.
        parcel.writeString(paymentGatewayType.name)
        parcel.writeString(timezone)

        if (isNewsletterSubscriptionPreChecked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isNewsletterSubscriptionPreChecked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (geoCheckInDistance != null) {
            parcel.writeInt(1)
            parcel.writeLong(geoCheckInDistance)
        } else {
            parcel.writeInt(0)
        }
    }
}
