/*
 * Single-method callback through which a listener receives a ReservationDetailEvent when state
 * changes.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReservationDetailEvent as ReserveEvent2

interface ClassListCallback {
    fun onStateChanged(event: ReserveEvent2)
}
