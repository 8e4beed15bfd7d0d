/*
 * Handles a failure in a user setting flow by logging the throwable and emitting it downstream as
 * an error state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the cause and emits ApiState.Error(null, cause).
 */
internal suspend fun FlowCollector<ApiState<Completion>>.userSettingErrorHandler(cause: Throwable) {
    Logger2.logError(cause, UserSettingErrorLogMessage.instance)
    // Logging comes first, so the failure is recorded even if this emit throws.
    emit(ApiState.Error(null, cause))
}
