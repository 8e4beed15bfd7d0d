package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

object LocationErrorHandler {
    suspend fun createWithError(
        collector: FlowCollector<ApiState<List<Location>>>,
        cause: Throwable
    ) {
        // The cause is logged before emitting, so it is recorded even if the downstream emit
        // throws.
        Analytics.logError(cause, LocationErrorLogger)
        collector.emit(ApiState.Error(null, cause))
    }

    private object LocationErrorLogger : () -> String {
        override fun invoke(): String = "emit(ApiState.Error(null, ex))"
    }

}
