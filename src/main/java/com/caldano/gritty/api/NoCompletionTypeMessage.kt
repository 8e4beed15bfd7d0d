package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, used when a 204 can't resume as Completion.
 */
internal object NoCompletionTypeMessage : () -> String {
    override fun invoke(): String {
        return "Server returned 204 and response type is not Completion"
    }
}
