package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

class EphemeralTokenCollector(
    private val collector: FlowCollector<ApiState<EphemeralToken>>,
    flow: EphemeralTokenFlow
    ) : FlowCollector<EphemeralToken> {
        /**
         * One Success per upstream token, in arrival order; the token's arrival is logged before
         * it is forwarded downstream.
         */
        override suspend fun emit(value: EphemeralToken) {
            val ephemeralToken = value
            Analytics.logInfo { "map: ephemeralToken received" }
            collector.emit(ApiState.Success(ephemeralToken))
        }
    }
