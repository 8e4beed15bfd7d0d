/*
 * Pairs a classroom id with its name as a MarianaIdentifiable that can pass through an Android
 * Parcel, writing id then name and reading them back in that order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import com.caldano.gritty.util.logging.Logger2

data class ClassRoom(override val id: String, val name: String) : MarianaIdentifiable, Parcelable {

    init {
        Logger2.logDebug()
    }

    /**
     * Both reads are unwrapped with !!, which holds for parcels made by writeToParcel because id
     * and name are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<ClassRoom> {
        override fun createFromParcel(parcel: Parcel): ClassRoom {
            return ClassRoom(parcel)
        }

        override fun newArray(size: Int): Array<ClassRoom?> {
            return arrayOfNulls(size)
        }
    }

}
