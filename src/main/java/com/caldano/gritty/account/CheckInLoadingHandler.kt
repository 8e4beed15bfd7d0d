/*
 * Logs, then emits one ApiState.Loading(null) to a reservation flow collector; its own log text
 * labels this an onStart step.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Reservation>>.handleCheckInLoading() {
    Analytics.logInfo { "onStart: emit(ApiState.Loading(null)" }
    emit(ApiState.Loading(null))
}
