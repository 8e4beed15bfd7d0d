package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_reservation_detail)
data class ReservationDetailComponent(
    val reservation: Reservation,
    val addOnsCount: Int,
    val isHistory: Boolean
) : a_2 {
    init {
        Analytics.d()
    }

    /**
     * The id follows the reservation, so a change in addOnsCount or isHistory keeps the same id.
     */
    override val id = reservation.id

    override fun a(otherComponent: Any): Boolean {
        Analytics.logCall()
        // This uses full data-class equality, so every field, including reservation, must match.
        return (otherComponent as? ReservationDetailComponent) == this
    }
}
