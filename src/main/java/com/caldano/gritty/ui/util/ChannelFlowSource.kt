package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

class ChannelFlowSource<Message>(channel: kotlinx.coroutines.channels.g_2<Message>) : MessageSource<Message> {
    init {
        Logger2.logCreate()
    }

    /**
     * This is built once, from the channel passed to the constructor.
     */
    override val messages = kotlinx.coroutines.d3.g_2.a(channel)
}
