package com.caldano.gritty.ui.reserve

/**
 * Receives ReserveModalEvent values through onEvent.
 */
interface ScheduleFilterObserver {

    fun onEvent(event: ReserveModalEvent)

}
