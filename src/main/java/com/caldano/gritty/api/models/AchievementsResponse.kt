/*
 * Holds achievement counts and profile facts that Gson maps from snake_case JSON keys; the three
 * counts are non-null Int, while memberSince and mostVisitedStudio may be null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class AchievementsResponse(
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
        Logger2.isGrittyApp()
    }
}
