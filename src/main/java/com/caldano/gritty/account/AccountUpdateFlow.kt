/*
 * Adapts a flow of account responses into a flow of account API states.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountUpdateFlow(private val upstream: Flow<AccountResponse>) : Flow<ApiState<Account>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Account>>) {
        // Each collection collects upstream afresh through a new mapping collector.
        upstream.collect(
            AccountUpdateFlowCollector(collector)
        )
    }
}
