/*
 * Copies every achievement field one-to-one into the repository Achievements model, with no
 * defaults or conversion, after calling Logger2.logDebug.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.util.logging.Logger2

fun AchievementsResponse.toAchievements(): Achievements {
    Logger2.logDebug()
    return Achievements(
            classesCompleted = classesCompleted,
            instructorsTaken = instructorsTaken,
            memberSince = memberSince,
            mostVisitedStudio = mostVisitedStudio,
            numberOfStudiosVisited = numberOfStudiosVisited
    )
}
