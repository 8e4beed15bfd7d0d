/*
 * Gives a flow of ApiState values its opening step: invoked as an extension on a collector, it
 * logs a start message and then emits a Loading state that carries null data.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state when the cancel order flow starts.
internal class CancelOrderLoader<T> {

    suspend operator fun FlowCollector<ApiState<T>>.invoke() {
        Logger2.logInfo { CancelOrderStartLog() }
        val loading = ApiState.Loading<T>(null)
        emit(loading)
    }

    object CancelOrderStartLog : () -> String {
        override fun invoke(): String {
            return "onStart: emit(ApiState.Loading(null))"
        }
    }

}
