package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * A [MessageSource] that is also an [EventSink], sending its messages through a [LifecycleEventSender].
 */
abstract class ChannelEventHolder<Message>(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: Channel<Message>,
    initialMessage: Message? = null
) : MessageSource<Message>, EventSink<Message> {

    /**
     * The reader and the sender share the one channel passed in by the subclass.
     */
    private val channelFlow = ChannelFlowSource(channel)
    private val eventSender = LifecycleEventSender(
        lifecycle,
        coroutineScope,
        channel,
        initialMessage
    )

    override fun send(message: Message) {
        // Goes through the lifecycle-aware sender rather than writing to the channel directly.
        eventSender.postEvent(message)
    }

    override val messages: Flow<Message>
        get() = channelFlow.messages
}
