package com.caldano.gritty.payment

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Uses a buffered channel, so a send suspends only once the default buffer is full.
 */
class SetupResultChannel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : ChannelEventHolder<SetupResult>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {
    init {
        Logger2.logCreate()
    }
}
