package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, used when a successful response has a null body.
 */
internal object NullBodyMessage : () -> String {
    override fun invoke(): String {
        return "Tried to parse body in Flow Adapter, but was null"
    }
}
