package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.reserve.SelectedLocations
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * It holds SelectedLocations events, bound to the given lifecycle and coroutine scope.
 */
class ReserveLifecycleChannel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<SelectedLocations>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = kotlinx.coroutines.channels.ConflatedBroadcastChannel()
) {
    init {
        Logger2.logCreate()
    }
}
