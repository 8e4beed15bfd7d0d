/*
 * Turns a throwable into a downstream value: it is logged as an error, then emitted as
 * ApiState.Error with null data.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiState<Completion>>.createWithException(ex: Throwable) {
  Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
  emit(ApiState.Error(null, ex))
}
