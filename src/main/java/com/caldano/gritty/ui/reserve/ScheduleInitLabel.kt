/*
 * Holds a module-visible function object that returns the "ScheduleState.Init" label text.
 */
package com.caldano.gritty.ui.reserve

internal object ScheduleInitLabel : () -> String {

    override fun invoke(): String {
        return "ScheduleState.Init"
    }
}
