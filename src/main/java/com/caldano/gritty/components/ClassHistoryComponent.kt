/*
 * Describes one class-history row carrying a scheduled class, display flags, an optional
 * reservation id and a status; both its identity and its content comparison depend on the
 * reservation id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class_history)
data class ClassHistoryComponent(
    val scheduledClass: ScheduledClass,
    val showDate: Boolean,
    val isClickable: Boolean,
    val reservationId: String?,
    val status: String
) : Component {
    init {
        Analytics.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Analytics.logDebug()
        return when(otherComponent) {
            is ClassHistoryComponent -> {
                otherComponent.reservationId == this.reservationId
            } else -> {
                // A component of another type counts as the same content only when this row has no
                // reservation.
                this.reservationId == null
            }
        }
    }

    /**
     * Built once at construction; a null reservation is interpolated as the text null, e.g. "Class
     * Id: c1 Reservation Id: null".
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

}
