/*
 * Filter categories that can travel in an Android Parcel, written by constant name.
 */
package com.caldano.gritty.ui.reserve

import android.os.Parcel
import android.os.Parcelable

enum class ReserveFilterType : Parcelable {
    INSTRUCTOR,
    CLASS_TYPE,
    ROOM;

    override fun describeContents() = 0

    /**
     * Only the name is written, and createFromParcel restores it with valueOf, so renaming a
     * constant breaks values parceled earlier.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ReserveFilterType> {
        /**
         * Throws if the string read is null or matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): ReserveFilterType = parcel.run { valueOf(readString()!!) }

        override fun newArray(size: Int): Array<ReserveFilterType?> = arrayOfNulls(size)
    }
}
