/*
 * Wraps a downstream collector of account states and passes on every state except Loading, logging
 * each state before the check.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
    private val downstream: FlowCollector<ApiState<Account>>
) : FlowCollector<ApiState<Account>> {
    override suspend fun emit(value: ApiState<Account>) {
        // This logs before the check, so dropped Loading states still show up in the log.
        Analytics.logInfo { "filter: ApiState<Account>=$value" }
        if (value is ApiState.Loading) return
        downstream.emit(value)
    }
}
