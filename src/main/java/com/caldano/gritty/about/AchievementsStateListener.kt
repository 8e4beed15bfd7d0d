package com.caldano.gritty.about

/**
 * Any AchievementsState subtype may arrive; the sealed hierarchy allows an exhaustive when.
 */
interface AchievementsStateListener {
    fun onAchievementsState(state: AchievementsState)

    /**
     * The state the screen shows now.
     */
    var state: AchievementsState
}
