/*
 * Generic helper that logs an onStart info line and then emits a loading state with null data into
 * any API-state collector.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal object FetchTrackingConsentOnStart {
    suspend fun <T> FlowCollector<ApiState<T>>.emitLoading() {
        Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
        emit(ApiState.Loading(null))
    }
}
