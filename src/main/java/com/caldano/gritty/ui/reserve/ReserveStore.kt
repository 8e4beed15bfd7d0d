package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * The holder is given an UpdatePageAction with a null payload at construction, so consumers must
 * accept null.
 */
class ReserveStore(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<ReservePageAction.UpdatePageAction>(
    lifecycle,
    coroutineScope,
    kotlinx.coroutines.channels.ConflatedBroadcastChannel(),
    ReservePageAction.UpdatePageAction(null)
) {
    init {
        Logger2.logMethod()
    }
}
