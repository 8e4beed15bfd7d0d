/*
 * Passes the throwable to the error logger, then emits ApiState.Error(null, ex) so the
 * credits-list collector receives the failure as a state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<List<Credit>>>.handleCreditsError(ex: Throwable) {
    Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
    emit(ApiState.Error(null, ex))
}
