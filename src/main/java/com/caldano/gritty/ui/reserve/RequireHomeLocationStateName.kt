/*
 * Module-internal singleton that returns "ScheduleState.RequireHomeLocation" when invoked.
 */
package com.caldano.gritty.ui.reserve

internal object RequireHomeLocationStateName : () -> String {
    override fun invoke(): String {
        return "ScheduleState.RequireHomeLocation"
    }
}
