/*
 * Holds a private function object returning the "ReservationDetailsState.Success" label text.
 */
package com.caldano.gritty.ui.reserve

private object ReservationDetailsSuccessLabel : () -> String {

    override fun invoke(): String {
        return "ReservationDetailsState.Success"
    }
}
