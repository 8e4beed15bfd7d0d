/*
 * Exposes a TrackingConsentResponse flow as a flow of ApiState<TrackingConsentCopy>; each collect
 * call collects the wrapped flow again through a new collector, so no collector state is shared
 * between collections.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TrackingConsentResponse
import com.caldano.gritty.repository.models.TrackingConsentCopy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchTrackingConsentCopyFlow(
    private val flow: Flow<TrackingConsentResponse>,
) : Flow<ApiState<TrackingConsentCopy>> {
    override suspend fun collect(collector: FlowCollector<ApiState<TrackingConsentCopy>>) {
        flow.collect(
            FetchTrackingConsentCopyCollector(
                collector,
                this
            )
        )
    }
}
