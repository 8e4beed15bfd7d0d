/*
 * Member activity statistics read from JSON. Each @SerializedName maps a snake_case key to its
 * camelCase property.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class Achievements(
    @SerializedName("classes_completed")
    val classesCompleted: Int,
    @SerializedName("instructors_taken")
    val instructorsTaken: Int,
    @SerializedName("member_since")
    val memberSince: String?,
    @SerializedName("most_visited_studio")
    val mostVisitedStudio: String?,
    @SerializedName("number_of_studios_visited")
    val numberOfStudiosVisited: Int
) {
    init {
        Logger2.logDebug()
    }
}
