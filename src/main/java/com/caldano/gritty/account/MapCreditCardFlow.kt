/*
 * Turns a flow of credit-card responses into a flow of CreditCard states; collecting it collects
 * upstream through a MapCreditCardCollector bound to the caller's collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapCreditCardFlow(private val upstream: Flow<CreditCardResponse>) : Flow<ApiState<CreditCard>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ApiState<CreditCard>>) {
        // Every response becomes a Success, so this path never emits Loading or Error itself.
        upstream.collect(MapCreditCardCollector(collector))
    }
}
