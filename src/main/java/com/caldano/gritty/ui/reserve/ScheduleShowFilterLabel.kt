/*
 * Holds a module-visible function object returning the filter-show state label text.
 */
package com.caldano.gritty.ui.reserve

internal object ScheduleShowFilterLabel : () -> String {

    override fun invoke(): String {
        return "ScheduleState.FilterVisibility.Show"
    }
}
