package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logged as onStart; emits Loading with null data before any credit list exists.
 */
private suspend fun FlowCollector<ApiState<List<Credit>>>.handleCreditsLoading() {
    Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
    emit(ApiState.Loading(null))
}
