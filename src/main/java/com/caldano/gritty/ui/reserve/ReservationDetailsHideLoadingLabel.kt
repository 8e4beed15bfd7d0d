/*
 * Returns a fixed name for hiding reservation details loading.
 */
package com.caldano.gritty.ui.reserve

internal object ReservationDetailsHideLoadingLabel : () -> String {
    override fun invoke(): String {
        return "ReservationDetailsState.HideLoading"
    }
}
