/*
 * Wraps one Instructor as a list component drawn with the instructor bio layout and keyed by the
 * instructor id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_instructor_bio)
data class InstructorBioComponent(val instructor: Instructor) : Component {
    init {
        Logger2.logCreate()
    }

    /**
     * Used to define this component uniquely in its list, and should be the
     * instructor ID
     */
    override val id: String = instructor.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // A different component type casts to null, so the first comparison is false; otherwise
        // only name and thumbnail URL decide sameness, so bio or link changes alone count as
        // unchanged content.
        val otherInstructorBioComponent = otherComponent as? InstructorBioComponent
        return otherInstructorBioComponent?.instructor?.name == instructor.name
                && otherInstructorBioComponent.instructor.thumbnailUrl == instructor.thumbnailUrl
    }
}
