package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, used when a FormException passes through.
 */
internal object FormExceptionMessage : () -> String {
    override fun invoke(): String {
        return "FormException"
    }
}
