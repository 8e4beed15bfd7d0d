/*
 * Retrofit endpoints that fetch the Android tracking-consent copy and post the consent record,
 * with the post emitting a Completion instead of a response model.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.api.models.TrackingConsentResponse
import com.caldano.gritty.repository.models.Completion
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TrackingConsentApi {

    @GET("tracking-consent-copy/android/")
    fun fetchTrackingConsentCopy(): Flow<TrackingConsentResponse>

    @POST("tracking-consent-record/generate_logs")
    fun recordTrackingConsent(
        @Body trackingConsentForm: TrackingConsentForm
    ): Flow<Completion>
}
