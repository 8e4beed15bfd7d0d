/*
 * Parcelable bundle of a class entity with its instructors, optional location and class type, spot
 * options and layout spots; every construction calls Logger.isGrittyApp() from init.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.SpotOptions
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduledClass constructor(
    val classEntity: ClassEntity,
    val instructors: List<Instructor>,
    val location: Location?,
    val classType: ClassType?,
    val spotOptions: SpotOptions,
    val layoutSpots : List<Spot>
) : Parcelable {

    init {
        Logger.isGrittyApp()
    }
}
