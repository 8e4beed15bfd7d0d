/*
 * Defines the events of a reserve modal as a sealed hierarchy, so a when over them can be
 * exhaustive. Data-free transitions such as Opened, Loaded, Retried, Dismissed and Cleared are
 * singletons, while updates carry their payload: a day list, a location name, a page, a message,
 * or filter options with a filter. Every level logs in init, and superclass init runs first, so
 * constructing DateUpdated logs twice and first access to Shown logs three times. Each object logs
 * only once, on first access.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.components.DayListComponent
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.logging.Logger2

sealed class ReserveModalEvent {

    init {
        Logger2.logCreate()
    }

    object Opened : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    object Loaded : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Holds the passed ArrayList itself, and data class equality compares that list by contents.
     */
    data class DateUpdated(
        val dayListComponents: ArrayList<DayListComponent>
    ) : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class LocationUpdated(
        val locationName: String
    ) : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * A nested sealed group lets a when over ReserveModalSignal cover just Shown and Hidden, while
     * both still count as ReserveModalEvent cases.
     */
    sealed class ReserveModalSignal : ReserveModalEvent() {

        init {
            Logger2.logCreate()
        }

        object Shown : ReserveModalSignal() {
            init {
                Logger2.logCreate()
            }
        }

        object Hidden : ReserveModalSignal() {
            init {
                Logger2.logCreate()
            }
        }
    }

    data class PageUpdated(
        val page: Int
    ) : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class MessageShown(
        val message: String
    ) : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    data class FilterDataUpdated(
        val filterOptions: ScheduleFilterOptions,
        val filter: ScheduleFilter
    ) : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    object Retried : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    object Dismissed : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }

    object Cleared : ReserveModalEvent() {
        init {
            Logger2.logCreate()
        }
    }
}
