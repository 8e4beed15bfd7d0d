/*
 * Ties a SendChannel to a Lifecycle: the sender registers itself as an observer when it is built,
 * sends the optional initial message on ON_CREATE and closes the channel on ON_DESTROY. Each send
 * launches a coroutine in the given scope, so callers never suspend.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

internal class LifecycleEventSender<Message>(
    lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val channel: SendChannel<Message>,
    val message: Message? = null
) : EventSink<Message>, LifecycleObserver {
    init {
        Logger.logCreate()
        // A lifecycle that is already past CREATED still replays ON_CREATE to a newly added
        // observer, so the initial message is sent either way.
        lifecycle.addObserver(this)
    }

    override fun send(message: Message) {
        Logger.logDebug { "message=$message" }
        if (!this.channel.isClosedForSend) {
            coroutineScope.launch {
                this@LifecycleEventSender.channel.send(message)
            }
        } else {
            Logger.logWarn { "Channel is closed. Cannot send message: $message" }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Logger.logDebug()
        // Sends the initial message, if one was given
        message?.let(::send)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.logDebug()
        // After this, send takes the warning branch and drops messages instead of launching.
        channel.close()
    }
}
