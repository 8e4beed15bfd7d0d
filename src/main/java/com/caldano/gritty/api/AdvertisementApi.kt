/*
 * Retrofit endpoint that posts a string-to-string map as the request body and emits the
 * advertisement response as a Flow.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.AdvertisementResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.HashMap

interface AdvertisementApi {
    @POST("mobile_dashboard_ads/")
    fun fetchAdvertisements(
        @Body ads: HashMap<String, String>
    ): Flow<AdvertisementResponse>
}
