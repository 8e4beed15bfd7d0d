package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.Analytics

/**
 * Init logs two traces, base then its own; the object events trace once each.
 */
sealed class FilterOptionsAction {
    init {
        Analytics.Log.trace()
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: FilterType
    ) : FilterOptionsAction() {
        init {
            Analytics.Log.trace()
        }
    }

    /**
     * A singleton, so every apply event is the same equal instance.
     */
    object ApplyFilterEvent : FilterOptionsAction() {
        init {
            Analytics.Log.trace()
        }
    }

    object ResetFilterEvent : FilterOptionsAction() {
        init {
            Analytics.Log.trace()
        }
    }
}
