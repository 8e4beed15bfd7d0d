/*
 * Defines the actions sent through the reserve and schedule screens as two sealed hierarchies.
 * ReserveAction carries a class id for one of two booking kinds, with equality by id within each
 * kind. ScheduleAction covers schedule paging, picks of locations, region and date, filter
 * display, retry and dismiss. Every constructor logs, and a subclass instance runs both the
 * parent's init block and its own, so it logs twice.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import java.util.Date

sealed class ReserveAction {
    init {
        Logger2.logCreate()
    }

    class ReservePasAction(val classId: String) : ReserveAction() {
        init {
            Logger2.logCreate()
        }

        override fun toString() = "PAS(classId=$classId)"

        /**
         * A PAS action and an FCFS action with the same classId share a hash code but are never
         * equal, because the type check comes first.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ReservePasAction && this.classId == other.classId
        }

        override fun hashCode() = classId.hashCode()
    }

    class ReserveFcfsAction(val classId: String) : ReserveAction() {
        init {
            Logger2.logCreate()
        }

        override fun toString() = "FCFS(classId=$classId)"

        override fun equals(other: Any?): Boolean {
            return this === other || other is ReserveFcfsAction && this.classId == other.classId
        }

        override fun hashCode() = classId.hashCode()
    }
}

sealed class ScheduleAction {
    init {
        Logger2.logMethod()
    }

    data class InitAction(val date:Date): ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * The date is nullable here, unlike in the other date-carrying actions.
     */
    data class UpdatePageAction(val date:Date?): ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class LocationsSelectedAction(val locations: Set<Location>): ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class RegionSelectedAction(val region: Region): ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class DateSelectedAction(val date:Date): ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class UpdateHomeLocationAction(val location:Location) : ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class ShowFilterAction(
        val filterOptions: ScheduleFilterOptions,
        val filter: ScheduleFilter
    ) : ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * As objects, RetryAction and DismissAction are built once, so their init logging runs only on
     * first access.
     */
    object RetryAction: ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }

    object DismissAction: ScheduleAction() {
        init {
            Logger2.logMethod()
        }
    }
}
