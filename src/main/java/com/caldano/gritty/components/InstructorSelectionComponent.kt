/*
 * Wraps an Instructor with its selection flag and styling as an adapter component keyed by the
 * instructor id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(
    layoutId = R.layout.component_instructor_selection,
)
/**
 * Unless given, the label style is Subtitle1 and the background is white.
 */
public data class InstructorSelectionComponent(
    public val instructor: Instructor,
    public val isSelected: Boolean,
    public val labelStyle: Int = R.style.Subtitle1,
    public val backgroundColorId: ColorValue = ColorValue.ResColor(android.R.color.white),
) : Component {
    init {
        Logger.logCreate()
    }

    private val instructorId = instructor.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Compares all four constructor properties through data-class equality, so toggling
        // isSelected or changing the style or color counts as a content change; a null or other
        // type gives false.
        return otherComponent as? InstructorSelectionComponent == this
    }

    override val id: String get() = instructorId

}
