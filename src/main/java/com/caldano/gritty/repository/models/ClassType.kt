/*
 * Holds a class type's id, optional text and duration fields and a live-stream flag, and flattens
 * it into an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: id, description, duration, formatted duration, name, live-stream flag. CREATOR
 * routes unparceling through that constructor.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import com.caldano.gritty.util.logging.Logger2

data class ClassType(
    override val id: String,
    val description: String?,
    val duration: Int?,
    val durationFormatted: String?,
    val name: String?,
    val isLiveStream: Boolean
) : Parcelable, MarianaIdentifiable {
    /**
     * Runs on every construction, including each object rebuilt from a Parcel by CREATOR.
     */
    init {
        Logger2.isGrittyApp()
    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
        // A null duration writes a single 0; a duration of 45 writes 1 then 45, which the
        // constructor reads back as two ints.
        duration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(durationFormatted)
        parcel.writeString(name)
        // Written as an int, so the constructor treats any non-zero value as true.
        parcel.writeInt(if (isLiveStream) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassType> = object : Parcelable.Creator<ClassType> {
            override fun createFromParcel(parcel: Parcel): ClassType {
                return ClassType(parcel)
            }

            override fun newArray(size: Int): Array<ClassType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
