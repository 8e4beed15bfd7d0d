/*
 * Logs the exception's localized message at info level, then emits ApiState.Error carrying null
 * and the exception to the reservation flow's collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Reservation>>.handleCheckInError(ex: Throwable) {
    Analytics.logInfo { "catch: emit(ApiState.Error(null, ${ex.localizedMessage}))" }
    emit(ApiState.Error(null, ex))
}
