/*
 * Carries one class occurrence (counts, reservation flags, times, location coordinates) as an
 * immutable data class that can pass through an Android Parcel. writeToParcel writes fields in
 * declaration order and the Parcel constructor reads them back in that same order, so adding,
 * removing or reordering a property means changing both together. Nullable numbers and booleans
 * travel behind a presence flag, enums by name and DateTime values as Serializable.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

data class ClassEntity(
    val id: String,
    val availableSpotCount: Int?,
    val bookingStartDatetime: DateTime?,
    val capacity: Int?,
    val classTypeId: String?,
    val classroomName: String?,
    val isCancelled: Boolean?,
    val isRemainingSpotCountPublic: Boolean,
    val isUserGuestReserved: Boolean?,
    val isUserReserved: Boolean?,
    val isUserWaitlisted: Boolean?,
    val layoutFormat: LayoutFormat,
    val locationId: String?,
    val name: String?,
    val startDateTime: DateTime?,
    val waitListCount: Int?,
    val classStatus: ClassStatus,
    val startDate: String?,
    val startTime: String?,
    val userReservationId: String?,
    val isInLiveStreamWindow: Boolean,
    val geoCheckInStartDateTime: DateTime?,
    val geoCheckInEndDateTime: DateTime?,
    val locationLatitude: Double?,
    val locationLongitude: Double?
) : Parcelable  {
    /**
     * Runs for every instance, whether built directly, by copy() or through the Parcel
     * constructor, since that constructor delegates to the primary one.
     */
    init {
        Logger2.logDebug()
    }

    // Nullable values are prefixed with a 1/0 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        LayoutFormat.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        ClassStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    /**
     * A Parcel has no field names, so one mismatched read shifts every later one. For
     * availableSpotCount = 5 this writes 1 then 5, and for null only 0, which makes the reader
     * skip the value read. A nullable Boolean takes two ints: isCancelled = false gives 1, 0 and
     * reads back as false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (availableSpotCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(availableSpotCount)
        } else {
            parcel.writeInt(0)
        }
        // The constructor casts readSerializable back to DateTime?, so a null written here reads
        // back as null without any flag.
        parcel.writeSerializable(bookingStartDatetime)
        if (capacity != null) {
            parcel.writeInt(1)
            parcel.writeInt(capacity)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(classTypeId)
        parcel.writeString(classroomName)
        if (isCancelled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isCancelled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Non-null Booleans are a bare 1 or 0 with no presence flag, matching the constructor's
        // single readInt() != 0.
        parcel.writeInt(if (isRemainingSpotCountPublic) 1 else 0)
        if (isUserGuestReserved != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserGuestReserved) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isUserReserved != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserReserved) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isUserWaitlisted != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isUserWaitlisted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // valueOf throws if the stored name is not a constant of the enum, so renaming a constant
        // breaks parcels written under the old name.
        parcel.writeString(layoutFormat.name)
        parcel.writeString(locationId)
        parcel.writeString(name)
        parcel.writeSerializable(startDateTime)
        if (waitListCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(waitListCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(classStatus.name)
        parcel.writeString(startDate)
        parcel.writeString(startTime)
        parcel.writeString(userReservationId)
        parcel.writeInt(if (isInLiveStreamWindow) 1 else 0)
        parcel.writeSerializable(geoCheckInStartDateTime)
        parcel.writeSerializable(geoCheckInEndDateTime)
        // Coordinates use the same 1/0 flag but carry a double, read back with readDouble.
        if (locationLatitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(locationLatitude)
        } else {
            parcel.writeInt(0)
        }
        if (locationLongitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(locationLongitude)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClassEntity> {
            override fun createFromParcel(parcel: Parcel): ClassEntity {
                return ClassEntity(parcel)
            }

            override fun newArray(size: Int): Array<ClassEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
