/*
 * Emits one Loading state with a null payload to the collector, logging first, so a flow can show
 * loading before any discount result.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object ApplyDiscountCodeFlowBuilder {

    suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // onStart
        Logger2.logInfo { "applyDiscount: emit(ApiState.Loading())" }
        // Typed explicitly so the null-payload Loading matches the collector's
        // ApiState<Completion> element type.
        val loading: ApiState<Completion> = ApiState.Loading(null)
        collector.emit(loading)
    }
}
