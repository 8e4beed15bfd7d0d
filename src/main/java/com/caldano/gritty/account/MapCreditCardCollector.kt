/*
 * Converts each credit-card response from upstream into a CreditCard and emits it downstream
 * wrapped in a Success state, logging the raw response first.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.toCreditCard
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class MapCreditCardCollector(private val downstream: FlowCollector<ApiState<CreditCard>>) :
    FlowCollector<CreditCardResponse> {
    override suspend fun emit(value: CreditCardResponse) {
        val creditCardResponse = value
        Analytics.logInfo { "map: creditCardResponse=$creditCardResponse" }
        // Inside apply, this is the converted card; a throw from toCreditCard propagates out of
        // emit, and nothing is sent downstream.
        creditCardResponse.toCreditCard().apply {
            downstream.emit(ApiState.Success(this))
        }
    }
}
