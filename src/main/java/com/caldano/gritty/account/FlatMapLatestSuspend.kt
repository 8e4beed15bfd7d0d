package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import com.caldano.gritty.account.SuccessStateLogMessage as successState
import com.caldano.gritty.account.ErrorStateLogMessage as errorState

// Re-emits the id of a loaded account; an error state is rethrown.
suspend fun FlowCollector<String>.flatMapLatestSuspend(value: ApiState<Account>) {
    Analytics.logInfo { "flatMapLatest: ApiState<Account>=$value" }

    when (value) {
        is ApiState.Success -> {
            Analytics.logInfo { successState() }
            emitAll(flowOf(value.model.id))
        }
        is ApiState.Error -> {
            Analytics.logInfo { errorState() }
            // Rethrowing ends collection with the original throwable.
            throw value.throwable
        }
        else -> {
            Analytics.logInfo { otherState() }
            // Upstream must drop Loading first, as FilterCollector does; otherwise Loading ends
            // the flow with IllegalStateException.
            throw IllegalStateException("No Other States should be here")
        }
    }
}

/**
 * Log text for a state that is neither Success nor Error (Loading), which has no id to give.
 */
private fun otherState(): String = "ApiState.Loading"
