/*
 * Models the ways something can be reserved as a closed hierarchy with three branches: PAS, FCFS
 * and NonReservable, with PAS split into Standard and NonStandard variants. Only the
 * PAS.NonStandard variants implement Parcelable. Their singleton objects write one marker int, and
 * their data classes write a presence flag followed by an optional waitlist count. Every class in
 * the hierarchy has an init block that calls Logger2.logDebug(). Because superclass initializers
 * run first, building one PAS.NonStandard.WaitList logs four times: in ReservableType, PAS,
 * NonStandard, then WaitList.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2

/**
 * Being sealed, a `when` over ReservableType can cover every subclass without an else branch. This
 * init runs before any subclass init.
 */
sealed class ReservableType {

    init {
        Logger2.logDebug()
    }

    sealed class PAS : ReservableType() {
        init {
            Logger2.logDebug()
        }

        /**
         * Standard does not implement Parcelable, unlike its NonStandard siblings.
         */
        object Standard : PAS() {
            init {
                Logger2.logDebug()
            }
        }
        /**
         * Each concrete subclass must supply its own CREATOR matching its own writeToParcel
         * layout. The parent declares none.
         */
        sealed class NonStandard : PAS(), Parcelable {
            init { Logger2.logDebug() }

            object SecondaryAndStandby : NonStandard() {
                init { Logger2.logDebug() }

                @JvmField
                val CREATOR: Parcelable.Creator<SecondaryAndStandby?> = object : Parcelable.Creator<SecondaryAndStandby?> {
                    override fun newArray(size: Int): Array<SecondaryAndStandby?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): SecondaryAndStandby? {
                        // Reads back the marker that writeToParcel writes. A 1 returns the
                        // singleton, and a 0 returns null.
                        return if (parcel.readInt() != 0) {
                                    SecondaryAndStandby
                                } else {
                                    null
                                }
                    }
                }

                /**
                 * Returns 0 because the parcel holds plain ints and no file descriptors.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // A nonzero marker is what makes createFromParcel return the singleton instead
                    // of null.
                    parcel.writeInt(1)
                }
            }

            data class SecondaryAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init { Logger2.logDebug() }

                /**
                 * Naming the companion CREATOR gives the class a static field of that name, as
                 * Android requires.
                 */
                companion object CREATOR : Parcelable.Creator<SecondaryAndWaitlist> {
                    override fun newArray(size: Int): Array<SecondaryAndWaitlist?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): SecondaryAndWaitlist {
                        // The reads must match the write order exactly. The parcel [1, 5] gives
                        // SecondaryAndWaitlist(5), and [0] gives SecondaryAndWaitlist(null)
                        // without reading a second int.
                        return SecondaryAndWaitlist(if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        })
                    }
                }

                override fun describeContents(): Int = 0

                // A presence flag precedes the count; a missing count is written as a single 0.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }

            object Standby : NonStandard() {
                init { Logger2.logDebug() }

                @JvmField
                val CREATOR: Parcelable.Creator<Standby?> = object : Parcelable.Creator<Standby?> {
                    override fun newArray(size: Int): Array<Standby?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): Standby? {
                        // Uses the same marker scheme as SecondaryAndStandby: 1 yields Standby,
                        // and 0 yields null.
                        return if (parcel.readInt() != 0) {
                            Standby
                        } else {
                            null
                        }
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * Shares its wire layout with SecondaryAndWaitlist, so the bytes alone cannot show
             * which of the two classes wrote them. The reader must pick the matching CREATOR.
             */
            data class StandbyAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init { Logger2.logDebug() }

                companion object CREATOR : Parcelable.Creator<StandbyAndWaitlist> {
                    override fun newArray(size: Int): Array<StandbyAndWaitlist?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): StandbyAndWaitlist {
                        return StandbyAndWaitlist(if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        })
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // A count of 0 is still written as [1, 0], which keeps it distinct from a null
                    // count written as [0].
                    if (waitListCount != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }

            /**
             * Uses the same flag-then-count layout as the other waitlist-bearing NonStandard
             * classes.
             */
            data class SecondaryAndStandByAndWaitlist(val waitListCount: Int?) : NonStandard() {
                init { Logger2.logDebug() }

                companion object CREATOR : Parcelable.Creator<SecondaryAndStandByAndWaitlist> {
                    override fun newArray(size: Int): Array<SecondaryAndStandByAndWaitlist?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): SecondaryAndStandByAndWaitlist {
                        return SecondaryAndStandByAndWaitlist(if (parcel.readInt() != 0) {
                            parcel.readInt()
                        } else {
                            null
                        })
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }

            /**
             * This WaitList is a separate type from FCFS.WaitList. Code matching on ReservableType
             * must qualify the name to say which one it means.
             */
            data class WaitList(val waitListCount: Int?) : NonStandard() {
                init { Logger2.logDebug() }

                companion object CREATOR : Parcelable.Creator<WaitList> {
                    override fun newArray(size: Int): Array<WaitList?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): WaitList {
                        // If the flag is nonzero the second int becomes the count, so [1, 12]
                        // gives WaitList(12).
                        return WaitList(if (parcel.readInt() != 0) {
                                        parcel.readInt()
                                    } else {
                                        null
                                    })
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    } else {
                        parcel.writeInt(0)
                    }
                }
            }
        }
    }

    /**
     * FCFS variants are not Parcelable, so only PAS.NonStandard values can be written to a Parcel
     * this way.
     */
    sealed class FCFS : ReservableType() {
        init {
            Logger2.logDebug()
        }
        object Standard : FCFS() {
            init {
                Logger2.logDebug()
            }
        }

        /**
         * Holds an optional count just as the PAS waitlist classes do, but it has no parceling.
         */
        data class WaitList(val waitListCount: Int?) : FCFS() {
            init {
                Logger2.logDebug()
            }
        }
    }

    /**
     * A singleton with no data, used for the case where there is no reservation type at all.
     */
    object NonReservable : ReservableType() {
        init {
            Logger2.logDebug()
        }
    }

}
