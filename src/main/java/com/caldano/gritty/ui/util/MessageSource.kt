package com.caldano.gritty.ui.util

import kotlinx.coroutines.flow.Flow

/**
 * The type parameter named Message hides the Message class of this package inside this interface.
 */
interface MessageSource<Message : Any> {
    val messages: Flow<Message>
}
