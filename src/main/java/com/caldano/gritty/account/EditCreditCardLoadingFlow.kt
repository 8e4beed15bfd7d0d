/*
 * Logs, then emits ApiState.Loading with null data into the receiving collector, for any payload
 * type.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun<T> FlowCollector<ApiState<T>>.editCreditCardLoading() {
 Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }
 emit(ApiState.Loading(null))
}
