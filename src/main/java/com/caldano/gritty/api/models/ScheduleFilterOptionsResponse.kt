/*
 * Holds the three filter lists as parsed from JSON, any of which may be absent, and converts them
 * into the app's ScheduleFilterOptions model.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.google.gson.annotations.SerializedName

/**
 * The class types, rooms and instructors a region's schedule can be filtered by.
 */
data class ScheduleFilterOptionsResponse(
    @SerializedName("class_types")
    val classTypes: List<ClassTypeResponse>?,
    @SerializedName("classrooms")
    val classRooms: List<ClassRoom>?,
    @SerializedName("instructors")
    val instructors: List<InstructorResponse>?
)

/**
 * A null list becomes an empty one, so a response with no instructors yields no instructors rather
 * than failing; rooms are rebuilt from id and name, and only the instructor conversion uses the
 * ThemeStore.
 */
fun ScheduleFilterOptionsResponse.toScheduleFilterOptions(themePersistence: ThemeStore): ScheduleFilterOptions =
    ScheduleFilterOptions(
        classTypes = classTypes.orEmpty().map { it.toClassType() },
        classRooms = classRooms.orEmpty().map { ClassRoom(it.id, it.name) },
        instructors = instructors.orEmpty().map { it.toInstructor(themePersistence) }
    )
