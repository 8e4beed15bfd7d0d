package com.caldano.gritty.ui.util

/**
 * Accepts messages of type [Message].
 */
interface EventSink<Message> {
    /**
     * Implementations decide how and when the message is delivered.
     */
    fun send(message: Message)
}
