/*
 * Represents an instructor profile with bio, image URLs and social links, whose id satisfies
 * MarianaIdentifiable. It is Parcelable, so writeToParcel and createFromParcel must handle all
 * eight fields in the same order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import com.caldano.gritty.util.logging.Logger2

data class Instructor(
    override val id: String,
    val bio: String,
    val name: String,
    val largeUrl: String?,
    val thumbnailUrl: String?,
    val instagramHandle: String?,
    val instagramUrl: String?,
    val spotifyUrl: String?
) : Parcelable, MarianaIdentifiable {
    init {
        Logger2.logCreate()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout: adding or moving a field needs the same change in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(bio)
        parcel.writeString(name)
        parcel.writeString(largeUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(instagramHandle)
        parcel.writeString(instagramUrl)
        parcel.writeString(spotifyUrl)
    }

    companion object CREATOR : Parcelable.Creator<Instructor> {
        /**
         * The first three reads use !!, so a null id, bio or name fails with a
         * NullPointerException; the other five may be null.
         */
        override fun createFromParcel(parcel: Parcel): Instructor {
            return Instructor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<Instructor?> {
            return arrayOfNulls(size)
        }
    }
}
