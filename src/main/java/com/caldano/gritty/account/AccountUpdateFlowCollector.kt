/*
 * Logs each account response from upstream and forwards it downstream as a success state holding
 * the converted account.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class AccountUpdateFlowCollector(private val collector: FlowCollector<ApiState<Account>>) :
    FlowCollector<AccountResponse> {
    override suspend fun emit(response: AccountResponse) {
        Logger.logInfo { "map: response-> $response" }
        // Downstream emit suspends here, so upstream waits for each value to be handled.
        collector.emit(ApiState.Success(response.toAccount()))
    }
}
