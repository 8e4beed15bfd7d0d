/*
 * Closed set of schedule states. Init carries the filter and its options, while Loading, Empty and
 * Error carry no data and exist once each as objects. Each construction runs logCreate from both
 * the base and the subclass init blocks.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.logging.Logger2

sealed class ScheduleState {
    init {
        Logger2.logCreate()
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions
    ): ScheduleState(){
        init {
            Logger2.logCreate()
        }
    }

    object Loading: ScheduleState(){
        init {
            Logger2.logCreate()
        }
    }

    object Empty: ScheduleState(){
        init {
            Logger2.logCreate()
        }
    }

    object Error: ScheduleState(){
        init {
            Logger2.logCreate()
        }
    }
}
