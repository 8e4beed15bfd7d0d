/*
 * Handles errors in the tracking-consent-copy flow by emitting an error state with null data and
 * the cause. The cause is not passed to the logger; only an info line is written.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal object FetchTrackingConsentCopyCatch {
    suspend fun FlowCollector<ApiState<TrackingConsentCopy>>.createWithCause(
        cause: Throwable
    ) {
        Analytics.logInfo { "emit(ApiState.Error(null,ex))" }
        emit(ApiState.Error(null, cause))
    }
}
