/*
 * Declares a single-method callback for ReservationCalendarState events, under the alias
 * ReserveConfirmationState.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReservationCalendarState as ReserveConfirmationState
fun interface ReservationEventListener {
    fun onEvent(state: ReserveConfirmationState)

}
