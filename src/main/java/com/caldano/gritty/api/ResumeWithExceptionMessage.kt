package com.caldano.gritty.api

/**
 * Singleton message supplier for Logger2, so no lambda is allocated per call.
 */
internal object ResumeWithExceptionMessage : () -> String {
    override fun invoke(): String {
        return "continuation.resumeWithException"
    }
}
