package com.caldano.gritty.ui.reserve

import com.caldano.gritty.components.DayListComponent
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.logging.Logger

/**
 * Events for the reserve modal. Being sealed, every event type is listed here, so a when over them
 * can be exhaustive. Each instance logs twice, once in the base init and then in the subclass
 * init. An object logs only on its first access.
 */
sealed class ReserveModalEvent {

    init {
        Logger.create()
    }

    object Opened : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    object Loaded : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    /**
     * Data class equality compares this list by content.
     */
    data class DateUpdated(
        val dayListComponents: ArrayList<DayListComponent>
    ) : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    data class LocationUpdated(
        val locationName: String
    ) : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    /**
     * Grouping Shown and Hidden lets callers match any visibility signal with one branch.
     */
    sealed class ReserveModalSignal : ReserveModalEvent() {

        init {
            Logger.create()
        }

        object Shown : ReserveModalSignal() {
            init {
                Logger.create()
            }
        }

        object Hidden : ReserveModalSignal() {
            init {
                Logger.create()
            }
        }
    }

    data class PageUpdated(
        val position: Int
    ) : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    data class Message(
        val message: String
    ) : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    data class FilterDataUpdated(
        val filterOptions: ScheduleFilterOptions,
        val filter: ScheduleFilter
    ) : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    object Retried : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    object Dismissed : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }

    object Cleared : ReserveModalEvent() {
        init {
            Logger.create()
        }
    }
}
