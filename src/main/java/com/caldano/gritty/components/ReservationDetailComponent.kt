/*
 * Describes a reservation row with its add-ons count and a history flag, identified by the
 * reservation id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_reservation_detail)
data class ReservationDetailComponent(
    val reservation: Reservation,
    val addOnsCount: Int,
    val isHistory: Boolean
) : Component {
    init {
        Logger2.logDebug()
    }

    override val id = reservation.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // Content matches only for another ReservationDetailComponent whose three properties are
        // all equal; any other type gives false.
        return (otherComponent as? ReservationDetailComponent) == this
    }
}
