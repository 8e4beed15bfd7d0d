/*
 * Holds a credit's counts, expiry, guest validity and name, and flattens it into an Android
 * Parcel. writeToParcel and the Parcel constructor must use the same order and layout: three
 * optional ints, the serialized expiration date, id, two optional booleans, then name. Any change
 * to one side must be mirrored on the other, or every later read is shifted. CREATOR rebuilds each
 * instance through that constructor.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class Credit(
    val creditsRemaining: Int?,
    val creditsTotal: Int?,
    val creditsUsed: Int?,
    val expirationDate: DateTime?,
    val id: String,
    val expired: Boolean?,
    val validForGuests: Boolean?,
    val name: String?
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readSerializable() as DateTime?,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    )

    /**
     * Each nullable Int is written as a presence int followed by the value. For example,
     * creditsRemaining = 3 writes 1 then 3, while null writes only 0, so the reader reads the
     * second int only when the first is non-zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        creditsRemaining?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        creditsTotal?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        creditsUsed?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Joda DateTime is Serializable, so null or a value goes through one call, and
        // readSerializable returns it in the same position.
        parcel.writeSerializable(expirationDate)
        parcel.writeString(id)
        // A nullable Boolean takes the same two-int form. expired = false writes 1 then 0 and
        // reads back as false; null writes only 0 and reads back as null.
        expired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        validForGuests?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = object : Parcelable.Creator<Credit> {
            override fun createFromParcel(parcel: Parcel): Credit {
                return Credit(parcel)
            }

            override fun newArray(size: Int): Array<Credit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
