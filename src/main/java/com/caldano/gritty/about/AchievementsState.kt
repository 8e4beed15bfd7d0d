package com.caldano.gritty.about

import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.util.Analytics

/**
 * The base init runs before each subtype's init, so every new instance logs twice.
 */
sealed class AchievementsState {
    init {
        Analytics.log()
    }

    /**
     * Objects are built once, on first access, so their logging happens only then.
     */
    object Loading : AchievementsState() {
        init {
            Analytics.log()
        }
    }

    object Reset : AchievementsState() {
        init {
            Analytics.log()
        }
    }

    object Empty : AchievementsState() {
        init {
            Analytics.log()
        }
    }

    data class Message(val message: String) : AchievementsState() {
        init {
            Analytics.log()
        }
    }

    data class Success(val achievements: Achievements, val countLocations: Int) : AchievementsState() {
        init {
            Analytics.log()
        }
    }
}
