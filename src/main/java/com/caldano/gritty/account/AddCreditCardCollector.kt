/*
 * Wraps each Completion from the upstream flow in ApiState.Success, logging it first, and passes
 * it to the downstream collector given by AddCreditCardFlow.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class AddCreditCardCollector(
    private val collector: FlowCollector<ApiState<Completion>>,
    flow: AddCreditCardFlow,
) : FlowCollector<Completion> {
    override suspend fun emit(value: Completion) {
        Logger.logInfo { "map: completion=$value" }
        collector.emit(ApiState.Success(value))
    }
}
