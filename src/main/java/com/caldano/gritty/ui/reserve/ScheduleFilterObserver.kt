/*
 * Observer contract whose default onEvent just overwrites scheduleState with each incoming event.
 */
package com.caldano.gritty.ui.reserve

interface ScheduleFilterObserver {

    var scheduleState: ReserveModalEvent

    fun onEvent(event: ReserveModalEvent) {
        scheduleState = event
    }

}
