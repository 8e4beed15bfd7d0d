package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

class ClearDiscountCodeErrorHandler {

    /**
     * Logs ex, then emits an Error with null data so downstream sees the failure as a state.
     */
    suspend fun createErrorFlow(collector: FlowCollector<ApiState<Completion>>, ex: Throwable) {
        Analytics.logError(ex, ClearDiscountCodeErrorLog)
        collector.emit(ApiState.Error(null, ex))
    }
}
