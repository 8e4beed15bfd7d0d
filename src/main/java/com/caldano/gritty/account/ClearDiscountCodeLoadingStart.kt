/*
 * Logs ClearDiscountCodeLoadingLog, then emits ApiState.Loading with no data. The log entry comes
 * before the collector sees the state.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class ClearDiscountCodeLoadingStart {

    suspend fun emitLoading(collector: FlowCollector<ApiState<Completion>>) {
        Analytics.logInfo(ClearDiscountCodeLoadingLog)
        collector.emit(ApiState.Loading(null))
    }
}
