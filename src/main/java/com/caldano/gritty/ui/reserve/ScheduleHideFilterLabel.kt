/*
 * Holds a module-visible function object returning the filter-hide state label text.
 */
package com.caldano.gritty.ui.reserve

internal object ScheduleHideFilterLabel : () -> String {

    override fun invoke(): String {
        return "ScheduleState.FilterVisibility.Hide"
    }
}
