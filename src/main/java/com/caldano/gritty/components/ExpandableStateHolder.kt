/*
 * Ties a ChannelEventHolder of ExpansionState to a lifecycle and coroutine scope, backed by a
 * conflated broadcast channel that keeps only the latest state for subscribers.
 */
package com.caldano.gritty.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * The superclass takes lifecycle before scope, the reverse of this constructor's order.
 */
class ExpandableStateHolder(coroutineScope: CoroutineScope, lifecycle: Lifecycle) :
    ChannelEventHolder<ExpansionState>(
        lifecycle,
        coroutineScope,
        ConflatedBroadcastChannel(),
    ) {
    init {
        Logger.logCreate()
    }
}
