/*
 * Relays Boolean scroll events through ChannelEventHolder, tied to the given lifecycle and
 * coroutine scope. The conflated broadcast channel keeps only the latest value, and that value is
 * what a new subscriber sees first.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class RecyclerViewScrollingEventRelay(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : ChannelEventHolder<Boolean>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {

    init {
        Analytics.logCreate()
    }
}
