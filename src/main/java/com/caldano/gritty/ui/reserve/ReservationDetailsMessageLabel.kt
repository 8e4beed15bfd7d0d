/*
 * Holds a private function object returning the "ReservationDetailsState.Message" label text.
 */
package com.caldano.gritty.ui.reserve

private object ReservationDetailsMessageLabel : () -> String {

    override fun invoke(): String {
        return "ReservationDetailsState.Message"
    }
}
