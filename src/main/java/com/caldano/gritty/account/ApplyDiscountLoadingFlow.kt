/*
 * Logs a start message through the imported LogDiscountLoading supplier, then emits
 * ApiState.Loading with no data to a collector that accepts states of any payload type.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector
import com.caldano.gritty.account.OnStartLoadingLog as LogDiscountLoading

class ApplyDiscountLoadingFlow {

    suspend fun emitLoading(collector: FlowCollector<ApiState<Any>>) {
        Analytics.logInfo(LogDiscountLoading)
        collector.emit(ApiState.Loading(null))
    }
}
