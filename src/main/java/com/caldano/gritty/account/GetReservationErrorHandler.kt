/*
 * Logs a failure, then emits it to a reservation state collector as an error state with a null
 * model.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiState<Reservation>>.emitApiStateErrorWith(throwable: Throwable) {
    Analytics.logError(throwable) { "emit(ApiState.Error(null, ex))" }
    // The emit comes after logging, so the log entry exists even if emitting fails.
    emit(ApiState.Error(null, throwable))
}
