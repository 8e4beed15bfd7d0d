package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(
    layoutId = R.layout.component_instructor_selection,
)
public data class InstructorSelectionComponent(
    public val instructor: Instructor,
    public val isSelected: Boolean,
    public val labelStyle: Int = R.style.Subtitle1,
    public val backgroundColorId: ComponentColors.ColorValue = ComponentColors.ColorValue.ResColor(android.R.color.white),
) : a_2 {
    init {
        Logger.logCreate()
    }

    private val instructorId = instructor.id

    override fun a(otherComponent: Any): Boolean {
        Logger.logDebug()
        // This is full data-class equality: instructor, isSelected, labelStyle and
        // backgroundColorId must all match. Another type casts to null, which never equals this.
        return otherComponent as? InstructorSelectionComponent == this
    }

    override fun getId(): String = instructorId

}
