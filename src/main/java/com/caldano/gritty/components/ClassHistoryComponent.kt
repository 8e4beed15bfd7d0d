package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_class_history)
data class ClassHistoryComponent(
    val scheduledClass: ScheduledClass,
    val showDate: Boolean,
    val isClickable: Boolean,
    val reservationId: String?,
    val status: String
) : a_2 {
    init {
        Analytics.logCreate()
    }

    override fun a(otherComponent: Any): Boolean {
        Analytics.logDebug()
        // Matching uses reservationId alone. Other component types match whenever this one has no
        // reservation.
        return when(otherComponent) {
            is ClassHistoryComponent -> {
                otherComponent.reservationId == this.reservationId
            } else -> {
                this.reservationId == null
            }
        }
    }

    /**
     * A null reservationId renders as the text "null" in this id.
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

}
