/*
 * Declares a single-method callback that receives each new ReservationDetailsState value.
 */
package com.caldano.gritty.ui.reserve

fun interface ReservationDetailsListener {

    fun onStateChanged(state: ReservationDetailsState)
}
