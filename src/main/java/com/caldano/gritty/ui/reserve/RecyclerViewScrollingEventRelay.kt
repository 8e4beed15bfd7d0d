package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.p

/**
 * Relays Boolean events through a holder bound to the given lifecycle and coroutine scope.
 */
class RecyclerViewScrollingEventRelay(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : ChannelEventHolder<Boolean>(lifecycle, coroutineScope, p()) {

    init {
        Analytics.logCreate()
    }
}
