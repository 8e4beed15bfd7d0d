/*
 * Holds one membership record and carries it across Android Parcel boundaries with a hand-written
 * Parcelable. writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order. The two lists must change together, because one mismatch
 * shifts every later read. Nullable numbers and booleans are framed as a presence int followed by
 * the value, dates go through Java serialization, the status enum travels by name and the two
 * usage states are nested Parcelables.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

data class Membership(
    val commitmentLength: Int?,
    val customerUsageState: Companion.UsageState,
    val endDate: DateTime?,
    val freezeEndDate: DateTime?,
    val freezeStartDate: DateTime?,
    val guestUsageState: Companion.UsageState,
    val id: String,
    val isActive: Boolean?,
    val isChargeDeclined: Boolean?,
    val name: String?,
    val nextChargeDate: DateTime?,
    val paymentInterval: String?,
    val paymentIntervalLength: Int?,
    val penaltyFeeFailureDate: DateTime?,
    val purchaseDate: DateTime?,
    val purchaseLocation: Location?,
    val remainingRenewalCount: Int?,
    val renewalCount: Int?,
    val renewalCurrency: String?,
    val renewalRate: Float?,
    val startDate: DateTime?,
    val startType: String?,
    val status: MembershipStatus,
) : Parcelable {

    /**
     * Runs on every construction, including the one made by createFromParcel.
     */
    init {
        Logger2.logCreate()
    }

    companion object {
        sealed class UsageState : Parcelable {

            /**
             * Runs before a subclass's own init, so building a Limited calls Logger2.logCreate
             * twice: here first, then in Limited.
             */
            init {
                Logger2.logCreate()
            }

            @Parcelize
            object Unlimited : UsageState(), Parcelable {
                init {
                    Logger2.logCreate()
                }
            }

            @Parcelize
            data class Limited(
                val remaining: Int,
                val limit: Int,
            ) : UsageState(), Parcelable {
                init {
                    Logger2.logCreate()
                }
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Membership> {
            // Kotlin evaluates arguments left to right, so each expression takes the next value in
            // the parcel in declaration order. For commitmentLength 12 the parcel holds 1 then 12,
            // while null is a lone 0. A boolean stored as 1 then 0 reads back as false. The
            // location carries no class name and is rebuilt directly by Location.CREATOR. valueOf
            // throws IllegalArgumentException when the stored name matches no MembershipStatus
            // constant.
            override fun createFromParcel(`in`: Parcel): Membership = Membership(
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readParcelable(Membership::class.java.classLoader)!!,
                `in`.readSerializable() as DateTime?,
                `in`.readSerializable() as DateTime?,
                `in`.readSerializable() as DateTime?,
                `in`.readParcelable(Membership::class.java.classLoader)!!,
                `in`.readString()!!,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                `in`.readString(),
                `in`.readSerializable() as DateTime?,
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readSerializable() as DateTime?,
                `in`.readSerializable() as DateTime?,
                if (`in`.readInt() == 0) null else Location.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                if (`in`.readInt() == 0) null else `in`.readFloat(),
                `in`.readSerializable() as DateTime?,
                `in`.readString(),
                MembershipStatus.valueOf(`in`.readString()!!))

            // Returns an array with size slots, all null.
            override fun newArray(size: Int): Array<Membership?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means none of the written contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 means null and nothing follows, while 1 means the value follows. The
        // other nullable numbers, the booleans and the location use the same scheme.
        if (commitmentLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commitmentLength)
        }
        // writeParcelable stores the class name before the fields, which lets readParcelable tell
        // Unlimited from Limited when reading back.
        dest.writeParcelable(customerUsageState, flags)
        // A null date is serialized as null, and the DateTime? cast on read accepts it.
        dest.writeSerializable(endDate)
        dest.writeSerializable(freezeEndDate)
        dest.writeSerializable(freezeStartDate)
        dest.writeParcelable(guestUsageState, flags)
        dest.writeString(id)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the presence flag, true is stored as 1 and false as 0.
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (isChargeDeclined == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isChargeDeclined) 1 else 0)
        }
        dest.writeString(name)
        dest.writeSerializable(nextChargeDate)
        dest.writeString(paymentInterval)
        if (paymentIntervalLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentIntervalLength)
        }
        dest.writeSerializable(penaltyFeeFailureDate)
        dest.writeSerializable(purchaseDate)
        if (purchaseLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline without a class name, which matches the direct Location.CREATOR call
            // on read.
            purchaseLocation.writeToParcel(dest, 0)
        }
        if (remainingRenewalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remainingRenewalCount)
        }
        if (renewalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renewalCount)
        }
        dest.writeString(renewalCurrency)
        if (renewalRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(renewalRate)
        }
        dest.writeSerializable(startDate)
        dest.writeString(startType)
        // Stored by name, so renaming a MembershipStatus constant breaks reading parcels written
        // under the old name.
        dest.writeString(status.name)
    }
}
