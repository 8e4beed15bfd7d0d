/*
 * Builds the flat adapter component list for the schedule filter in a fixed order of three
 * sections: instructors, class types and rooms. Each section is a FilterSubHeaderComponent
 * followed by an option row and a divider for each of the first three options. When a section has
 * no options, the rows are replaced by a spacer, a "None Available" text and a second spacer. A
 * row is marked selected when the current ScheduleFilter contains that option. The header carries
 * the selected count and flags hasMoreOptions when more than three options exist.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReserveFilterType as FilterType
import com.caldano.gritty.components.FilterSubHeaderComponent
import com.caldano.gritty.components.InstructorSelectionComponent
import com.caldano.gritty.components2.RowCheckboxComponent
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import javax.inject.Inject

class ScheduleFilterComponentsBuilder @Inject constructor() {

    init {
        Logger2.logCreate()
    }

    fun buildFilterComponents(
        scheduleFilter: ScheduleFilter,
        scheduleFilterOptions: ScheduleFilterOptions
    ): List<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()

        val instructorFilterComponents = mutableListOf<Component>()
        val maxOptions = 3 // First 3 options only for this UI
        // Each shown option adds two components, a row and a divider, so three instructors yield
        // six. The index keeps divider ids distinct within the section, and the "Instructor"
        // prefix keeps them distinct from the other sections.
        scheduleFilterOptions.instructors.take(maxOptions).forEachIndexed { index, instructor ->
            val isSelected = scheduleFilter.instructors.contains(instructor)
            instructorFilterComponents.add(
                InstructorSelectionComponent(
                    instructor,
                    isSelected,
                    R.style.Body2
                )
            )
            val dividerId = "Instructor Divider: $index"
            instructorFilterComponents.add(
                DividerComponent(dividerId, startPaddingDp = 16, endPaddingDp = 16)
            )
        }

        // The count is the number selected in the filter, which may include options beyond the
        // three shown. For example, with five instructors available, only three rows appear and
        // hasMoreOptions is true because 5 > 3.
        components.add(
            FilterSubHeaderComponent(
                FilterType.INSTRUCTOR,
                scheduleFilter.instructors.size,
                hasMoreOptions = scheduleFilterOptions.instructors.size > maxOptions
            )
        )
        // An empty option list falls back to a placeholder of three components. Their ids differ
        // from each other and from the other sections' placeholders.
        if (instructorFilterComponents.isNotEmpty()) {
            components.addAll(instructorFilterComponents)
        } else {
            components.add(
                SpacerComponent(
                    "Instructor Options Top Spacer",
                    8
                )
            )
            components.add(TextComponent("Empty Instructor Options", "None Available"))
            components.add(
                SpacerComponent(
                    "Empty Instructor Options Top Spacer",
                    8
                )
            )
        }

        val classTypeFilterComponents = mutableListOf<Component>()
        scheduleFilterOptions.classTypes.take(maxOptions).forEachIndexed { index, classType ->
            val id = classType.id
            // A class type without a name is labelled with its id instead, so every row gets a
            // label.
            val label = classType.name ?: "Class Type: ${classType.id}"
            val isSelected = scheduleFilter.classTypes.contains(classType)
            classTypeFilterComponents.add(
                RowCheckboxComponent(id, label, isSelected, labelStyle = R.style.Body2)
            )
            val dividerId = "ClassType Divider: $index"
            classTypeFilterComponents.add(
                DividerComponent(dividerId, startPaddingDp = 16, endPaddingDp = 16)
            )
        }
        // The class type header follows its rows being built but is added ahead of them, matching
        // the instructor section's header-then-rows order.
        components.add(
            FilterSubHeaderComponent(
                FilterType.CLASS_TYPE,
                scheduleFilter.classTypes.size,
                hasMoreOptions = scheduleFilterOptions.classTypes.size > maxOptions
            )
        )
        if (classTypeFilterComponents.isNotEmpty()) {
            components.addAll(classTypeFilterComponents)
        } else {
            components.add(
                SpacerComponent(
                    "ClassType Options Top Spacer",
                    8
                )
            )
            components.add(TextComponent("Empty ClassType Options", "None Available"))
            components.add(
                SpacerComponent(
                    "Empty ClassType Options Top Spacer",
                    8
                )
            )
        }

        val roomFilterComponents = mutableListOf<Component>()
        scheduleFilterOptions.classRooms.take(maxOptions).forEachIndexed { index, room ->
            val id = room.id
            // Room names are used as they are, with no fallback like the one for class types.
            val label = room.name
            val isSelected = scheduleFilter.rooms.contains(room)
            roomFilterComponents.add(
                RowCheckboxComponent(id, label, isSelected, labelStyle = R.style.Body2)
            )
            val dividerId = "Room Divider: $index"
            roomFilterComponents.add(
                DividerComponent(dividerId, startPaddingDp = 16, endPaddingDp = 16)
            )
        }
        components.add(
            FilterSubHeaderComponent(
                FilterType.ROOM,
                scheduleFilter.rooms.size,
                hasMoreOptions = scheduleFilterOptions.classRooms.size > maxOptions
            )
        )
        if (roomFilterComponents.isNotEmpty()) {
            components.addAll(roomFilterComponents)
        } else {
            components.add(
                SpacerComponent(
                    "Room Options Top Spacer",
                    8
                )
            )
            components.add(TextComponent("Empty Room Options", "None Available"))
            components.add(
                SpacerComponent(
                    "Empty Room Options Top Spacer",
                    8
                )
            )
        }

        Logger2.logInfo { "components=$components" }
        // The list holds between 12 components, when all three sections are empty (header plus
        // three placeholder components each), and 21, when each section shows three options
        // (header plus three row-divider pairs each).
        return components
    }
}
