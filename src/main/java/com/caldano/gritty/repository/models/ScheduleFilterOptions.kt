/*
 * Parcelable filter selection of class types, rooms and instructors, each list defaulting to
 * empty; every construction calls Logger.isGrittyApp() from init.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleFilterOptions constructor(
    val classTypes: List<ClassType> = listOf(),
    val classRooms: List<ClassRoom> = listOf(),
    val instructors: List<Instructor> = listOf()
) : Parcelable {

    init {
        Logger.isGrittyApp()
    }
}
