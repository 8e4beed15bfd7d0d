/*
 * Supplies a generic flow-collector extension that logs an info message and then emits a loading
 * state with null data.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal object AddCreditCardLoading {
    suspend fun <T> FlowCollector<ApiState<T>>.emitLoading() {
        Analytics.logInfo { "emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
}
