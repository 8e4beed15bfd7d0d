/*
 * Adapts a flow of raw EphemeralTokens into ApiState values: each collect re-collects the wrapped
 * flow through a new EphemeralTokenCollector, which wraps every token in Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EphemeralTokenFlow(
    private val flow: Flow<EphemeralToken>
) : Flow<ApiState<EphemeralToken>> {
    override suspend fun collect(collector: FlowCollector<ApiState<EphemeralToken>>) {
        flow.collect(EphemeralTokenCollector(collector, this))
    }
}
