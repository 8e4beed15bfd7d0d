package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Relays CheckInState values through a buffered channel bound to the given lifecycle and scope.
 */
class LifecycleBoundStateRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<CheckInState>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {

    init {
        Logger2.logCreate()
    }
}
