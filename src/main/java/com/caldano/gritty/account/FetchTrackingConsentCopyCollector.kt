/*
 * Converts each TrackingConsentResponse from the wrapped flow into a TrackingConsentCopy with
 * toTrackingConsentCopy and forwards it to the downstream collector wrapped in ApiState.Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TrackingConsentResponse
import com.caldano.gritty.api.models.toTrackingConsentCopy
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.FlowCollector

class FetchTrackingConsentCopyCollector(
    private val collector: FlowCollector<ApiState<TrackingConsentCopy>>,
    flow: FetchTrackingConsentCopyFlow,
) :
    FlowCollector<TrackingConsentResponse> {
    override suspend fun emit(value: TrackingConsentResponse) {
        Logger.logInfo { "map: response-> $value" }
        // Conversion runs before emit, so an exception from toTrackingConsentCopy propagates out
        // through collect and never reaches the downstream collector.
        collector.emit(ApiState.Success(value.toTrackingConsentCopy()))
    }
}
