/*
 * Provides an error handler for gift-card completion flows: it logs the throwable with a fixed
 * message, then emits an error state that carries the cause and no data.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal object ApplyGiftCartCatch {
    val ApplyGiftCartErrorMessage = { "emit(ApiState.Error(null, ex))" }

    suspend fun FlowCollector<ApiState<Completion>>.createWithCause(
        cause: Throwable
    ) {
        // Logging happens before the emit, so the cause is still recorded if the downstream
        // collector throws.
        Analytics.logError(cause, ApplyGiftCartErrorMessage)
        emit(ApiState.Error(null, cause))
    }
}
