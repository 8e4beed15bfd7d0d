package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_instructor)
public data class InstructorComponent(public val instructor: Instructor) : a_2 {
    init {
        Logger.logCreate()
    }

    /**
     * The id is read once at construction, and getId always returns it.
     */
    private val instructorId = instructor.id

    // Same content when name and thumbnail match
    override fun a(otherComponent: Any): Boolean {
        Logger.logDebug()
        // The id and all other instructor fields are ignored here, so a change to them alone still
        // counts as the same content.
        return when (otherComponent) {
            is InstructorComponent ->
                otherComponent.instructor.name == instructor.name &&
                        otherComponent.instructor.thumbnailUrl == instructor.thumbnailUrl
            else -> false
        }
    }

    override fun getId(): String = instructorId
}
