/*
 * Wraps a flow of credit card responses so that each one reaches the caller as a Success state
 * holding the mapped CreditCard. Collecting subscribes to the source through a private collector,
 * which logs every response, converts it with toCreditCard and forwards it. This class emits no
 * Loading or Error state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.toCreditCard
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreditCardFlow(
    private val source: Flow<CreditCardResponse>
) : Flow<ApiState<CreditCard>> {

    override suspend fun collect(collector: FlowCollector<ApiState<CreditCard>>) {
        // Each collect call collects the source again, using a new wrapper around the caller's
        // collector.
        source.collect(CreditCardFlowCollector(collector))
    }

    private class CreditCardFlowCollector(
        private val collector: FlowCollector<ApiState<CreditCard>>
    ) : FlowCollector<CreditCardResponse> {
        override suspend fun emit(value: CreditCardResponse) {
            Logger2.logInfo { CreditCardResponseLog(value).invoke() }
            collector.emit(ApiState.Success(value.toCreditCard()))
        }

        class CreditCardResponseLog(private val response: CreditCardResponse) : () -> String {
            override fun invoke(): String {
                return "map: creditCardResponse=$response"
            }
        }
    }
}
