package com.caldano.gritty.ui.util

import kotlinx.coroutines.flow.Flow

/**
 * The type parameter named Message hides the Message class of this package inside this interface.
 */
interface MessageSource<Message : Any> {
    val messages: Flow<Message>
}

/**
 * The getter form some state machines call (import it where used).
 */
fun <Message : Any> MessageSource<Message>.getMessages(): Flow<Message> = messages
