/*
 * Holds a private function object returning the "ReservationDetailsState.ComponentsUpdated" label
 * text.
 */
package com.caldano.gritty.ui.reserve

private object ReservationDetailsComponentsUpdatedLabel : () -> String {

    override fun invoke(): String {
        return "ReservationDetailsState.ComponentsUpdated"
    }
}
