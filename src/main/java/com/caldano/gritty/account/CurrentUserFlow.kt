/*
 * Turns a flow of account responses into Success states that hold Account values, updating the
 * repository along the way. For every response, the private collector logs it and stores its id as
 * the user id in the repository's settings. It then logs a placeholder message, saves a home
 * location when one is present, and finally emits the mapped Account.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAccount
import com.caldano.gritty.api.models.toLocation
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentUserFlow(
    private val source: Flow<AccountResponse>,
    private val repository: AccountRepository
) : Flow<ApiState<Account>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Account>>) {
        source.collect(CurrentUserFlowCollector(collector, this))
    }

    private class CurrentUserFlowCollector(
        private val collector: FlowCollector<ApiState<Account>>,
        private val flow: CurrentUserFlow
    ) : FlowCollector<AccountResponse> {
        override suspend fun emit(value: AccountResponse) {
            Logger2.logInfo { AccountResponseLog(value).invoke() }
            // Stores the account id before mapping the response.
            flow.repository.getMarianaSettings().userSettings
                .setUserId(value.id)
            Logger2.logInfo { FixmeLog() }
            // A location is saved only when homeLocation and its regionResponse are both non-null;
            // otherwise setHomeLocation is skipped and the account is still emitted.
            value.homeLocation?.let { homeLocationResponse ->
                homeLocationResponse.regionResponse?.let { regionResponse ->
                    val location = homeLocationResponse.toLocation(regionResponse)
                    flow.repository.setHomeLocation(location)
                }
            }
            collector.emit(ApiState.Success(value.toAccount()))
        }

        class AccountResponseLog(private val response: AccountResponse) : () -> String {
            override fun invoke(): String {
                return "map: accountResponse=$response"
            }
        }
    }
}
