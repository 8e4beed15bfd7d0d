package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

object RetrieveCreditCardLoadingFlow {
    /**
     * T is nullable, so Loading(null) fits any result type a caller collects.
     */
    suspend fun <T> emitLoading(wrapper: FlowCollector<ApiState<T?>>) {
        Logger2.logInfo { RetrieveCreditCardLoadingLogMessage() }
        wrapper.emit(ApiState.Loading(null))
    }
}
