/*
 * Models the achievements screen as a closed set of states: loading, reset, empty, a text message,
 * or loaded achievements with a location count.
 */
package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.util.logging.Logger2

sealed class AchievementsState {
    /**
     * This runs before each subclass init block, so creating any state calls Logger2.logDebug
     * twice; singleton states do so once, on first access.
     */
    init {
        Logger2.logDebug()
    }

    object Loading : AchievementsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Reset : AchievementsState() {
        init {
            Logger2.logDebug()
        }
    }

    object Empty : AchievementsState() {
        init {
            Logger2.logDebug()
        }
    }

    data class Message2(val message: String) : AchievementsState() {
        init {
            Logger2.logDebug()
        }
    }

    data class Success(val achievements: Achievements, val countLocations: Int) : AchievementsState() {
        init {
            Logger2.logDebug()
        }
    }
}
