/*
 * Turns each account response from a user setting update into a success state carrying Completion,
 * after logging the response.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides a contract for collecting user setting update response data.
 */
class UserSettingCollector(
    private val collector: FlowCollector<ApiState<Completion>>,
    flow: UserSettingFlow
): FlowCollector<AccountResponse> {
    override suspend fun emit(value: AccountResponse) {
        Logger2.logInfo(message = AccountResponseLogMessage(value))
        // The response content is only logged, so every received value yields the same Completion
        // success.
        val emitValue: ApiState<Completion> = ApiState.Success(Completion)
        collector.emit(emitValue)
    }
}
