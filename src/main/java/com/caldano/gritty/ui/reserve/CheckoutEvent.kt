package com.caldano.gritty.ui.reserve

/**
 * A tap on a reservation's add-ons: buy add-ons for it, or see those already purchased.
 */
sealed class CheckoutEvent {
    data class Buy(val reservationId: String, val locationId: String) : CheckoutEvent()
    data class Purchased(val reservationId: String, val locationId: String, val isHistory: Boolean) : CheckoutEvent()
}
