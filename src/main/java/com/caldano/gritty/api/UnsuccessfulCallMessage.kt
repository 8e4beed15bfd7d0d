package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, used when a response is not successful.
 */
internal object UnsuccessfulCallMessage : () -> String {
    override fun invoke(): String {
        return "Call Was Unsuccessful, not in range 200...300"
    }
}
