/*
 * Specializes ChannelEventHolder for pairs of a date and the API state of that date's paginated
 * scheduled classes, passing the lifecycle, coroutine scope and conflated broadcast channel
 * straight through and adding only a verbose log on construction.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class ScheduledClassesFeed(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
        channel: ConflatedBroadcastChannel<Pair<Date, ApiState<PaginatedScheduledClasses>>>
) : ChannelEventHolder<Pair<Date, ApiState<PaginatedScheduledClasses>>>(lifecycle, coroutineScope, channel) {
    init {
        Logger2.logVerbose()
    }
}
