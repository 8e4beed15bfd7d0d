/*
 * Turns each CreditsResponse from an upstream flow into a list of Credit and emits it as
 * ApiState.Success, logging the raw response first.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditsResponse
import com.caldano.gritty.api.models.toCreditsList
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class GetCurrentUserCreditsFlow {
    operator fun invoke(upstream: Flow<CreditsResponse>): Flow<ApiState<List<Credit>>> = flow {

        // Collect upstream values
        upstream.collect {
            Analytics.logInfo { CreditsResponseLogMessage(it)() }
            // Conversion runs inside the collect block, so an exception here ends the returned
            // flow.
            emit(ApiState.Success(it.toCreditsList()))
        }
    }
}
