package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one null-data Loading, the same as editCreditCardLoading does.
 */
internal suspend fun<T> FlowCollector<ApiState<T>>.getReservationLoading() {
 Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
 emit(ApiState.Loading(null))
}
