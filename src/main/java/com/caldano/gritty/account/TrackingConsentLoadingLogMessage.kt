package com.caldano.gritty.account

/**
 * Provides a log message for an ApiState.Loading emit.
 */
internal class TrackingConsentLoadingLogMessage private constructor(): () -> String {

    /**
     * The message holds no state, so the private constructor leaves this one shared instance.
     */
    companion object {
        val instance = TrackingConsentLoadingLogMessage()
    }

    override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
}
