package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides a contract for emitting user setting update result events to a listener.
 */
class UserSettingFlow(
    private val source: Flow<AccountResponse>
): Flow<ApiState<Completion>> {
    /**
     * Each collect wraps the caller's collector in a fresh UserSettingCollector, so separate
     * collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) =
        source.collect(UserSettingCollector(collector, this))
}
