/*
 * Keeps an editable copy of the schedule filter and the options it can choose from. After every
 * change it rebuilds the filter components and sends them, with the filter's totalCount, to the
 * state listener. Init must come first: it seeds the filter and options and starts collecting row
 * taps and section requests, and nothing is toggled before it. A row tap toggles one option, while
 * a section's options screen returns a whole new filter through its callback. Apply sends the
 * filter to the store and goes back; Close goes back without sending it.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

sealed class ScheduleFilterAction {
    data class Init(val scheduleFilter: ScheduleFilter, val scheduleFilterOptions: ScheduleFilterOptions) : ScheduleFilterAction()
    object ApplyFilter : ScheduleFilterAction()
    object CloseFilter : ScheduleFilterAction()
    object ResetFilter : ScheduleFilterAction()
}

/**
 * Drives the schedule filter screen: the first options of each section (rows toggle through the
 * row relay), "view all" for a section (the filter type relay) opening FilterOptionsFragment, reset,
 * and apply, which hands the filter to the schedule through [scheduleFilterStore].
 */
class ScheduleFilterStateMachine @Inject constructor(
    private val filterTypeDispatcher: ReserveFilterDispatcher,
    private val rowLabelEventRelay: RowLabelEventRelay,
    private val navigator: Navigator,
    private val componentsBuilder: ScheduleFilterComponentsBuilder,
    private val scheduleFilterStore: ReserveStateStore,
    private val stateCallback: ReserveStateListener,
    private val eventAnalytics: EventAnalytics,
    private val coroutineScope: CoroutineScope
) {
    private var currentScheduleFilter = ScheduleFilter()
    private var scheduleFilterOptions = ScheduleFilterOptions()
    private var jobs: List<Job> = emptyList()

    init {
        Logger2.logCreate()
    }

    fun submit(action: ScheduleFilterAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is ScheduleFilterAction.Init -> {
                currentScheduleFilter = action.scheduleFilter
                scheduleFilterOptions = action.scheduleFilterOptions
                updateComponents()
                // The earlier collectors are cancelled before new ones start, so a repeated Init
                // leaves one collector per relay; two would toggle each tap twice and undo it.
                jobs.forEach { it.cancel() }
                jobs = listOf(
                    rowLabelEventRelay.messages.onEach { row -> toggle(row.id) }.launchIn(coroutineScope),
                    filterTypeDispatcher.messages.onEach { filterType ->
                        Logger2.logInfo { "onEach: FilterType=$filterType" }
                        // The options screen starts from the filter as it is at tap time, and its
                        // callback replaces the whole filter with the one it returns.
                        navigator.push(FilterOptionsFragment.create(currentScheduleFilter, scheduleFilterOptions, filterType) { filter ->
                            currentScheduleFilter = filter
                            updateComponents()
                        })
                    }.launchIn(coroutineScope)
                )
            }
            ScheduleFilterAction.ApplyFilter -> {
                scheduleFilterStore.send(currentScheduleFilter)
                navigator.navigateBack()
            }
            ScheduleFilterAction.CloseFilter -> navigator.navigateBack()
            ScheduleFilterAction.ResetFilter -> {
                // Reset clears every selection but keeps the options; the store only learns of it
                // on Apply.
                currentScheduleFilter = ScheduleFilter()
                updateComponents()
            }
        }
    }

    /** Adds the option with [id] to the filter, or removes it when already there. */
    private fun toggle(id: String) {
        Logger2.logInfo { "toggle: id=$id" }
        val filter = currentScheduleFilter
        // The id is looked up in all three lists. Because of the when order, a match among
        // instructors wins over rooms, and rooms win over class types. An id matching none returns
        // early, so no update is sent.
        val instructor = scheduleFilterOptions.instructors.find { it.id == id }
        val classRoom = scheduleFilterOptions.classRooms.find { it.id == id }
        val classType = scheduleFilterOptions.classTypes.find { it.id == id }
        currentScheduleFilter = when {
            instructor != null -> filter.copy(instructors = filter.instructors.toggled(instructor) {
                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)
            })
            classRoom != null -> filter.copy(rooms = filter.rooms.toggled(classRoom) {
                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_CLASSROOM_TAPPED)
            })
            classType != null -> filter.copy(classTypes = filter.classTypes.toggled(classType) {
                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)
            })
            else -> return
        }
        updateComponents()
    }

    /**
     * The analytics callback runs only when the item is added: [a] toggled with b gives [a, b] and
     * logs a tap, while [a] toggled with a gives [] and logs nothing.
     */
    private fun <T> List<T>.toggled(item: T, onAdded: () -> Unit): List<T> =
        if (contains(item)) minus(item) else plus(item).also { onAdded() }

    private fun updateComponents() {
        stateCallback.onStateChanged(
            ComponentsState.ComponentsUpdated(
                componentsBuilder.buildFilterComponents(currentScheduleFilter, scheduleFilterOptions),
                currentScheduleFilter.totalCount
            )
        )
    }
}
