/*
 * Adapts a Completion flow into an ApiState flow: every collect re-collects the wrapped flow
 * through a new AddCreditCardCollector, which wraps each item as Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddCreditCardFlow(
    private val flow: Flow<Completion>,
) : Flow<ApiState<Completion>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        flow.collect(AddCreditCardCollector(collector, this))
    }
}
