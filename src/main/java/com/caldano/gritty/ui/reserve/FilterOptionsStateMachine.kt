/*
 * Drives a filter-options screen for one filter kind (instructors, class types or rooms). It turns
 * the available options and the current selection into a list of row and divider components, and
 * pushes title and component updates through FilterStateCallback. Everything starts with
 * submit(FilterOptionsAction.Init), which stores the kind, the options and the starting filter in
 * lateinit fields, then subscribes to row taps from RowLabelEventRelay. Each tap toggles one
 * option in the held ScheduleFilter and rebuilds the whole component list from scratch.
 * ResetOptions empties only the active kind's selection, and CloseOptions navigates back.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.components.InstructorSelectionComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components2.RowCheckboxComponent
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.Component
import javax.inject.Inject

/**
 * coroutineScope sets how long the tap subscription started by Init lives, and stateCallback
 * receives every title and component update.
 */
class FilterOptionsStateMachine @Inject constructor(
    private val rowLabelEventRelay: RowLabelEventRelay,
    private val coroutineScope: CoroutineScope,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val stateCallback: FilterStateCallback,
    private val resources: Resources,
) {
    /**
     * Only the Init branch of submit sets these three fields. Reading any of them before Init,
     * through ResetOptions or copyCurrentScheduleFilter, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleFilterOptions: ScheduleFilterOptions
    private lateinit var filterType: ReserveFilterType
    /**
     * Holds the current selection. Each toggle or reset replaces it with a copy that carries a new
     * list, rather than changing its lists in place.
     */
    private lateinit var currentScheduleFilter: ScheduleFilter

    init {
        Logger2.isGrittyApp()
    }

    /**
     * Builds a fresh list each call. For each option of the given kind it adds one selectable row
     * followed by one divider, so n options give 2n components and no options give an empty list.
     * A row is marked selected when the filter's list for that kind contains the option. Example:
     * 3 instructors with the second one selected yield row, divider, selected row, divider, row,
     * divider.
     */
    fun createComponents(scheduleFilter: ScheduleFilter, scheduleFilterOptions: ScheduleFilterOptions, filterType: ReserveFilterType): List<Component> {
        Logger2.logDebug()

        val components = mutableListOf<Component>()

        when (filterType) {
            ReserveFilterType.INSTRUCTOR -> {
                Logger2.logInfo { "FilterType.INSTRUCTOR" }

                // Unlike the other two kinds, instructor rows take the instructor object itself
                // rather than an id and a label.
                scheduleFilterOptions.instructors.forEachIndexed { index, instructor ->
                    components.add(
                        InstructorSelectionComponent(
                            instructor = instructor,
                            isSelected = scheduleFilter.instructors.contains(instructor),
                            labelStyle = R.style.Body2
                        )
                    )

                    // The divider id includes the loop index so each divider gets a distinct id,
                    // e.g. "Instructor Divider: 0", then "Instructor Divider: 1".
                    components.add(
                        DividerComponent(
                            id = "Instructor Divider: $index",
                            startPaddingDp = 16,
                            endPaddingDp = 16
                        )
                    )
                }
            }
            ReserveFilterType.CLASS_TYPE -> {
                Logger2.logInfo { "FilterType.CLASS_TYPE" }

                // A class type with a null name is labelled "Class Type: " followed by its id, so
                // its row still shows a label.
                scheduleFilterOptions.classTypes.forEachIndexed { index, classType ->
                    components.add(
                        RowCheckboxComponent(
                            id = classType.id,
                            label = classType.name ?: "Class Type: ${classType.id}",
                            isSelected = scheduleFilter.classTypes.contains(classType),
                            labelStyle = R.style.Body2,
                            verticalPadding = 16
                        )
                    )

                    components.add(
                        DividerComponent(
                            id = "ClassType Divider: $index",
                            startPaddingDp = 16,
                            endPaddingDp = 16
                        )
                    )
                }
            }
            ReserveFilterType.ROOM -> {
                Logger2.logInfo { "FilterType.ROOM" }

                // Room names are used as labels directly, with no fallback.
                scheduleFilterOptions.classRooms.forEachIndexed { index, classRoom ->
                    components.add(
                        RowCheckboxComponent(
                            id = classRoom.id,
                            label = classRoom.name,
                            isSelected = scheduleFilter.rooms.contains(classRoom),
                            labelStyle = R.style.Body2,
                            verticalPadding = 16
                        )
                    )

                    components.add(
                        DividerComponent(
                            id = "Room Divider: $index",
                            startPaddingDp = 16,
                            endPaddingDp = 16
                        )
                    )
                }
            }
        }

        Logger2.logInfo { "components=$components" }
        return components
    }

    /**
     * Returns a new ScheduleFilter instance made from the held one. It throws if called before
     * Init has run.
     */
    fun copyCurrentScheduleFilter(): ScheduleFilter {
        return currentScheduleFilter.copy()
    }

    /**
     * Init is the only branch that subscribes to input. The other two branches act once and
     * return.
     */
    fun submit(action: FilterOptionsAction) {
        Logger2.logDebug()
        when (action) {
            is FilterOptionsAction.Init -> {
                Logger2.logInfo { "FilterOptionsAction.Init" }

                // These assignments must come before createComponents and before the subscription
                // below, since both read the fields.
                filterType = action.filterType
                scheduleFilterOptions = action.scheduleFilterOptions
                currentScheduleFilter = action.scheduleFilter

                // The title depends only on the filter kind, and it is published before the first
                // component list.
                val title = when (action.filterType) {
                    ReserveFilterType.INSTRUCTOR -> resources.getString(R.string.all_instructors)
                    ReserveFilterType.CLASS_TYPE -> resources.getString(R.string.all_class_types)
                    ReserveFilterType.ROOM -> resources.getString(R.string.all_classrooms)
                }

                stateCallback.updateState(ClassHistoryState.TitleUpdated(title))

                val components = createComponents(currentScheduleFilter, scheduleFilterOptions, filterType)
                stateCallback.updateState(ClassHistoryState.ComponentsUpdated(components))

                // Each Init call launches another collector in coroutineScope. That collector runs
                // until the scope is cancelled or the flow ends, and every tap it receives
                // rebuilds and republishes the components.
                rowLabelEventRelay
                    .selectedRows()
                    .onEach { selectedRow ->
                        Logger2.logInfo { "onEach: selectedRow=$selectedRow" }

                        // The tapped id is matched against instructors, then rooms, then class
                        // types, whatever filterType is. The first match handles the tap and
                        // return@onEach skips the rest, so an id found in none of the lists is
                        // ignored. If an instructor and a room share an id, the instructor wins.
                        val id: String = selectedRow.id
                        val instructor = scheduleFilterOptions.instructors.find { it.id == id }
                        if (instructor != null) {
                            Logger2.logInfo { "find instructor=$instructor" }

                            // Toggles the instructor: if selected it is removed, otherwise it is
                            // appended. Removal filters by id, so every entry with that id goes.
                            // Example: with [A, B] selected, tapping B gives [A], and tapping C
                            // gives [A, B, C].
                            val updatedScheduleFilter = if (currentScheduleFilter.instructors.contains(instructor)) {
                                val newScheduleFilterInstructors = currentScheduleFilter.instructors.filter {
                                    Logger2.logInfo { "filter: Instructor=$it" }
                                    it.id != instructor.id
                                }

                                currentScheduleFilter.copy(
                                    instructors = newScheduleFilterInstructors
                                )
                            } else {
                                // Here and in the two branches below, an analytics tap is logged
                                // only when a selection is added, never when one is removed.
                                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)

                                val newScheduleFilterInstructors = currentScheduleFilter.instructors.toMutableList()
                                newScheduleFilterInstructors.add(instructor)

                                currentScheduleFilter.copy(
                                    instructors = newScheduleFilterInstructors
                                )
                            }

                            // The field is replaced before the rebuild, so the next tap toggles
                            // against this result.
                            currentScheduleFilter = updatedScheduleFilter
                            val components = createComponents(currentScheduleFilter, scheduleFilterOptions, filterType)
                            stateCallback.updateState(ClassHistoryState.ComponentsUpdated(components))
                            return@onEach
                        }

                        // Reached only when no instructor has this id.
                        val classRoom = scheduleFilterOptions.classRooms.find { it.id == id }
                        if (classRoom != null) {
                            Logger2.logInfo { "find classRoom=$classRoom" }

                            val updatedScheduleFilter = if (currentScheduleFilter.rooms.contains(classRoom)) {
                                val newScheduleFilterRooms = currentScheduleFilter.rooms.filter {
                                    Logger2.logInfo { "filter: ClassRoom=$it" }
                                    it.id != classRoom.id
                                }

                                currentScheduleFilter.copy(
                                    rooms = newScheduleFilterRooms
                                )
                            } else {
                                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_CLASSROOM_TAPPED)

                                val newScheduleFilterRooms = currentScheduleFilter.rooms.toMutableList()
                                newScheduleFilterRooms.add(classRoom)

                                currentScheduleFilter.copy(
                                    rooms = newScheduleFilterRooms
                                )
                            }

                            currentScheduleFilter = updatedScheduleFilter
                            val components = createComponents(currentScheduleFilter, scheduleFilterOptions, filterType)
                            stateCallback.updateState(ClassHistoryState.ComponentsUpdated(components))
                            return@onEach
                        }

                        // Reached only when neither an instructor nor a room matched the id.
                        val classType = scheduleFilterOptions.classTypes.find { it.id == id }
                        if (classType != null) {
                            Logger2.logInfo { "find classTypes=$classType" }

                            val updatedScheduleFilter = if (currentScheduleFilter.classTypes.contains(classType)) {
                                val newScheduleFilterRooms = currentScheduleFilter.classTypes.filter {
                                    Logger2.logInfo { "filter: ClassType=$it" }
                                    it.id != classType.id
                                }

                                currentScheduleFilter.copy(
                                    classTypes = newScheduleFilterRooms
                                )
                            } else {
                                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)

                                val newScheduleFilterClassTypes = currentScheduleFilter.classTypes.toMutableList()
                                newScheduleFilterClassTypes.add(classType)

                                currentScheduleFilter.copy(
                                    classTypes = newScheduleFilterClassTypes
                                )
                            }

                            currentScheduleFilter = updatedScheduleFilter
                            val components = createComponents(currentScheduleFilter, scheduleFilterOptions, filterType)
                            stateCallback.updateState(ClassHistoryState.ComponentsUpdated(components))
                            return@onEach
                        }
                    }
                    .launchIn(coroutineScope)
            }
            // This branch only navigates back. It publishes no state and leaves
            // currentScheduleFilter unchanged.
            FilterOptionsAction.CloseOptions -> {
                Logger2.logInfo { "FilterOptionsAction.CloseOptions - navigator.navigateBack" }
                navigator.navigateBack()
            }
            FilterOptionsAction.ResetOptions -> {
                Logger2.logInfo { "FilterOptionsAction.ResetOptions" }

                // Clears only the list for the active filterType and keeps the other two. Example:
                // with filterType ROOM and a filter holding two instructors and one room, the
                // result keeps both instructors and has no rooms.
                val updatedScheduleFilter = copyCurrentScheduleFilter().copy(
                    instructors = if (filterType == ReserveFilterType.INSTRUCTOR) listOf() else copyCurrentScheduleFilter().instructors,
                    classTypes = if (filterType == ReserveFilterType.CLASS_TYPE) listOf() else copyCurrentScheduleFilter().classTypes,
                    rooms = if (filterType == ReserveFilterType.ROOM) listOf() else copyCurrentScheduleFilter().rooms
                )

                currentScheduleFilter = updatedScheduleFilter

                // Rebuilding the rows makes every option of this kind show as unselected.
                val components = createComponents(currentScheduleFilter, scheduleFilterOptions, filterType)
                stateCallback.updateState(ClassHistoryState.ComponentsUpdated(components))
            }
        }
    }
}
