package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * ConflatedBroadcastChannel keeps only the latest Boolean, and each new subscriber receives that
 * value first.
 */
class ReservationsLoadingFlow(coroutineScope: CoroutineScope, lifecycle: Lifecycle)
    : ChannelEventHolder<Boolean>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {
    init {
        Logger2.logCreate()
    }
}
