/*
 * Exposes an account-state flow without its Loading states: collecting it collects the upstream
 * through a FilterCollector that wraps the caller's collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val upstream: Flow<ApiState<Account>>) : Flow<ApiState<Account>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ApiState<Account>>) {
        // Each collect call builds its own FilterCollector, so collections share nothing.
        upstream.collect(FilterCollector(collector))
    }
}
