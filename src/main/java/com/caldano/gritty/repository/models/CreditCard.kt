/*
 * Holds one stored card's billing address, card details, processing type and usage locations, and
 * carries it through an Android Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR reads the fields back in that same order to rebuild the card.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

data class CreditCard(
    val id: String,
    val formattedAddress: List<String>? = null,
    val address1: String? = null,
    val address2: String? = null,
    val cardType: String? = null,
    val city: String? = null,
    val isEditable: Boolean = false,
    val country: String? = null,
    val expiration: String? = null,
    val name: String? = null,
    val lastFour: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null,
    val processingType: ProcessingType = ProcessingType.None,
    val usageLocationIds: List<String>,
    val legacyUsagesLabel: String,
) : Parcelable {

    init {
        Logger2.logWarn()
    }

    /**
     * The order here must match createFromParcel field by field. A swap or an insertion would
     * shift every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(formattedAddress)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(cardType)
        parcel.writeString(city)
        // Booleans travel as an int, 1 for true and 0 for false. On the way back, any nonzero
        // value reads as true.
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeString(country)
        parcel.writeString(expiration)
        parcel.writeString(name)
        parcel.writeString(lastFour)
        parcel.writeString(postalCode)
        parcel.writeString(stateOrProvince)
        // Writing it with writeParcelable needs ProcessingType to be Parcelable itself, and the
        // reader passes this class's loader to restore it.
        parcel.writeParcelable(processingType, flags)
        parcel.writeStringList(usageLocationIds)
        parcel.writeString(legacyUsagesLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            // The id, processingType, usage list and label reads use !!, so a parcel missing any
            // of them throws NullPointerException instead of building a card.
            return CreditCard(
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<ProcessingType>(CreditCard::class.java.classLoader)!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
