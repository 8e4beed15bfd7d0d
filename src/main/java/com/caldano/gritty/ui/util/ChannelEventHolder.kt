package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * A [MessageSource] that is also an [EventSink], sending its messages through a [LifecycleEventSender].
 */
abstract class ChannelEventHolder<Message : Any>(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: SendChannel<Message>,
    initialMessage: Message? = null
) : MessageSource<Message>, EventSink<Message> {

    /**
     * The reader and the sender share the one channel passed in by the subclass.
     */
    /**
     * A broadcast channel (ConflatedBroadcastChannel) gives every collector the latest message and
     * those after it; a plain Channel hands each message to one collector.
     */
    private val channelFlow: Flow<Message> =
        if (channel is BroadcastChannel<Message>) channel.asFlow() else ChannelFlowSource(channel as Channel<Message>).messages
    private val eventSender = LifecycleEventSender(
        lifecycle,
        coroutineScope,
        channel,
        initialMessage
    )

    override fun send(message: Message) {
        // Goes through the lifecycle-aware sender rather than writing to the channel directly.
        eventSender.send(message)
    }

    fun postEvent(message: Message) = send(message)

    override val messages: Flow<Message>
        get() = channelFlow
}
