/*
 * Generic helper that logs, then emits ApiState.Loading with null data to a collector of any
 * ApiState type.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object GiftCartLoadingEmitter{
    suspend fun <T> FlowCollector<ApiState<T>>.emitLoading() {
        Logger2.logInfo {
            "onStart: emit(ApiState.Loading(null))"
        }
        emit(ApiState.Loading(null))
    }
}
