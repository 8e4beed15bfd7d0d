package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * A holder for ScheduleFilter values tied to the given lifecycle and scope. It is built with a
 * default ScheduleFilter. One per activity (ActivityModule), so the filter screen hands its filter to
 * the schedule.
 */
class ReserveStateStore(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
) : ChannelEventHolder<ScheduleFilter>(
        lifecycle,
        coroutineScope,
        kotlinx.coroutines.channels.ConflatedBroadcastChannel(),
        ScheduleFilter()) {
    init {
        Logger2.logCreate()
    }
}
