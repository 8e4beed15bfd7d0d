/*
 * Supplies the first value of an ApiState flow: the invoke extension on a FlowCollector logs a
 * start message, then emits Loading with null data, so the log entry comes before the emission.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state when the cancellation penalty flow starts.
internal class CancellationPenaltyLoader<T> {

    suspend operator fun FlowCollector<ApiState<T>>.invoke() {
        Logger2.logInfo { CancellationPenaltyStartLog() }
        val loading = ApiState.Loading<T>(null)
        emit(loading)
    }

    object CancellationPenaltyStartLog : () -> String {
        override fun invoke(): String {
            return "onStart: emit(ApiState.Loading(null))"
        }
    }
    
}
