/*
 * Wraps an Instructor as an adapter component whose identity is the instructor id and whose
 * content comparison looks only at name and thumbnail.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_instructor)
public data class InstructorComponent(public val instructor: Instructor) : Component {
    init {
        Logger.logCreate()
    }

    /**
     * Read once at construction, so id returns this stored value.
     */
    private val instructorId = instructor.id

    // Same content when name and thumbnail match
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Other Instructor fields are ignored, so two instructors differing only in those fields
        // count as the same content; a non-InstructorComponent never matches.
        return when (otherComponent) {
            is InstructorComponent ->
                otherComponent.instructor.name == instructor.name &&
                        otherComponent.instructor.thumbnailUrl == instructor.thumbnailUrl
            else -> false
        }
    }

    override val id: String get() = instructorId
}
