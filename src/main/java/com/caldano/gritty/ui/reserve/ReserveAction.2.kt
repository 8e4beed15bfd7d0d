package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.Analytics
import java.util.Date

/**
 * The base init runs before each subclass init, so constructing a data-class action logs two
 * traces.
 */
sealed class ReserveAction {
    init {
        Analytics.Log.trace()
    }

    data class Init(val date:Date): ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    /**
     * The date may be null, unlike Init and DateSelected.
     */
    data class UpdatePage(val date:Date?): ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    /**
     * Locations that are equal collapse in the set, so duplicates count once.
     */
    data class LocationSelected(val locations: Set<Location>): ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    data class RegionSelected(val region: Region): ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    data class DateSelected(val date:Date): ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    data class UpdateHomeLocation(val location:Location) : ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    data class ShowFilter(
        val filterOptions: ScheduleFilterOptions,
        val filter: ScheduleFilter
    ) : ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    /**
     * An object's init runs once, on first access, so this logs one trace however often it is
     * sent.
     */
    object RetryAction: ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }

    object DismissAction: ReserveAction() {
        init {
            Analytics.Log.trace()
        }
    }
}
