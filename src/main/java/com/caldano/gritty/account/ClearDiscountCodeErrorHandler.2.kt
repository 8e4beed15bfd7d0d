package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

object ClearDiscountCodeErrorHandler {

    suspend fun createError(
        flowCollector: FlowCollector<ApiState<Completion>>,
        ex: Throwable
    ) {
        Analytics.Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
        // The Error carries null data, so collectors get only the throwable, which is logged
        // first.
        val error: ApiState<Completion> = ApiState.Error(null, ex)
        flowCollector.emit(error)
    }
}
