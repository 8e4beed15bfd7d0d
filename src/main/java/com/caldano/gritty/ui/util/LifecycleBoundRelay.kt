package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A reusable, default bound Lifecycle Relay.
 *
 * @see LifecycleBoundStateRelay
 */
class LifecycleBoundRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<LabeledBase>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {

    /**
     * Carries LabeledBase messages; RelayFactory hands out this same instance as source and as
     * sink.
     */
    init {
        Logger2.logCreate()
    }
}
