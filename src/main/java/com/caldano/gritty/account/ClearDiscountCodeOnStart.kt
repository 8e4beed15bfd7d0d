/*
 * Sends one Loading state with a null payload to the given collector after logging it, as a start
 * value before clearing a discount completes.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object ClearDiscountCodeOnStart {

    suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
        collector.emit(ApiState.Loading(null))
    }
}
