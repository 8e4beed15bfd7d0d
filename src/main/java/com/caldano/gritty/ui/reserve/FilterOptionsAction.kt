/*
 * Sealed set of actions for the filter options screen: start with a filter, its options and its
 * type, close the options, or reset them, with every construction logged.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReserveFilterType as FilterType
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.logging.Logger2

sealed class FilterOptionsAction {
    init {
        Logger2.logMethod()
    }

    /**
     * Constructing an Init logs twice, because the base init block runs before this one.
     */
    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: FilterType
    ) : FilterOptionsAction() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * Being a singleton, this object's init, and so its log call, runs only on first access.
     */
    object CloseOptions : FilterOptionsAction() {
        init {
            Logger2.logMethod()
        }
    }

    object ResetOptions : FilterOptionsAction() {
        init {
            Logger2.logMethod()
        }
    }
}
