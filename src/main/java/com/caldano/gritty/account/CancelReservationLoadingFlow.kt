/*
 * Logs a loading message, then emits ApiState.Loading with null data into the given collector, for
 * any ApiState payload type.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

object CancelReservationLoadingFlow {

    suspend fun <T> emitLoading(wrapper: FlowCollector<ApiState<T>>) {
        Analytics.logInfo { CancelReservationLoadingLogMessage() }
        wrapper.emit(ApiState.Loading(null))
    }
}
