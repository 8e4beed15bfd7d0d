package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, used for failures other than FormException.
 */
internal object FlowAdapterExceptionMessage : () -> String {
    override fun invoke(): String {
        return "Unexpected Flow Adapter Exception"
    }
}
