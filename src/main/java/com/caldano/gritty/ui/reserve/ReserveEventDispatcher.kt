/*
 * Passes date-selection actions through ChannelEventHolder, tied to the given lifecycle and
 * coroutine scope, and logs its creation.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * The caller supplies the conflated channel, so it decides whether the channel is shared with
 * other holders.
 */
class ReserveEventDispatcher(lifecycle: Lifecycle, coroutineScope: CoroutineScope, channel: ConflatedBroadcastChannel<ScheduleAction.DateSelectedAction>):
        ChannelEventHolder<ScheduleAction.DateSelectedAction>(lifecycle, coroutineScope, channel) {
    init {
        Logger2.logMethod()
    }
}
