/*
 * Lists the states an order can be in, each with a display label. Constants are parcelled by name
 * and rebuilt with valueOf. fromLabel maps a display label back to its constant by scanning all
 * values in declaration order.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

enum class OrderStatus(val label: String) : Parcelable {
    CANCELLED("Cancelled"),
    COMPLETED("Completed"),
    DEFERRED("Deferred"),
    OUT_OF_STOCK("Out of Stock"),
    PARTIALLY_REFUNDED("Partially Refunded"),
    PAYMENT_FAILURE("Payment Failure"),
    REFUNDED("Refunded"),
    OTHER("Other");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> =
            object : Parcelable.Creator<OrderStatus> {
                override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int) =
                    arrayOfNulls<OrderStatus>(size)
            }
        /**
         * The match is exact and case-sensitive, so "out of stock" finds nothing and returns OTHER
         * rather than throwing.
         */
        fun fromLabel(label: String): OrderStatus {
            for (s in values()) {
                Logger2.logDebug(){"find OrderStatus=$s"}
                if (s.label == label)
                    return s
            }
            return OTHER
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
}
