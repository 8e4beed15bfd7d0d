package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.Tracer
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
    kotlinx.coroutines.channels.p(),
    ReservePageAction.UpdatePageAction(null)
) {
    init {
        Tracer.Default.trace()
    }
}
