package com.caldano.gritty.account

/**
 * Provides a log message for an ApiState.Error emit.
 */
internal class ReservationErrorLogMessage private constructor(): () -> String {

    /**
     * The message holds no state, so the private constructor leaves this one shared instance.
     */
    companion object {
        val instance = ReservationErrorLogMessage()

    }

    override fun invoke(): String = "emit(ApiState.Error(null, ex))"
}
