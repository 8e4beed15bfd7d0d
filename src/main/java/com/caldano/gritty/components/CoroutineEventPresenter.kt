package com.caldano.gritty.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * Channel-backed holder for ExpandState events, tied to the given lifecycle and
 * coroutine scope.
 */
class CoroutineEventPresenter(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<ExpandState>(lifecycle, coroutineScope, kotlinx.coroutines.channels.ConflatedBroadcastChannel()) {
    init {
        Logger2.logCreate()
    }
}
