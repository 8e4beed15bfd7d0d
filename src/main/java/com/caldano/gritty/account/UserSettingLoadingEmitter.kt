/*
 * Logs, then emits a loading state with no data; the generic T lets any ApiState collector call
 * it.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Provides an emitter for emitting ApiState.Loading(null)
 */
internal suspend fun <T> FlowCollector<ApiState<T>>.userSettingLoadingEmitter() {
    Logger2.logInfo(message = UserSettingLoadingLogMessage.instance)
    emit(ApiState.Loading(null))
}
