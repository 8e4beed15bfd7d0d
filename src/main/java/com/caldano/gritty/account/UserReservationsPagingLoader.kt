/*
 * Starts a flow of ApiState values with a Loading state: the invoke extension on a FlowCollector
 * logs a start message, then emits Loading with null data to that collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

// Emits a loading state when the user reservations flow starts.
internal class UserReservationsPagingLoader<T> {

    suspend operator fun FlowCollector<ApiState<T>>.invoke() {
        Logger2.logInfo { ReservationsLoadingStartLog() }
        val loading = ApiState.Loading<T>(null)
        emit(loading)
    }

    object ReservationsLoadingStartLog : () -> String {
        override fun invoke(): String {
            return "onStart: emit(ApiState.Loading(null))"
        }
    }
}
