/*
 * Exposes a channel as a flow of messages; with receiveAsFlow, each message reaches only one
 * collector rather than all of them.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ChannelFlowSource<Message : Any>(channel: Channel<Message>) : MessageSource<Message> {
    init {
        Logger2.logCreate()
    }

    override val messages = channel.receiveAsFlow()
}
