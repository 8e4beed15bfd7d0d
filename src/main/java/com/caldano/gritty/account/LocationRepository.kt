/*
 * Builds the location stream for one page by wrapping the API's fetch in LocationFlow, turning
 * failures into an error state and emitting Loading before anything else.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject

class LocationRepository @Inject constructor(private val api: GrittyApiService) {
    var locationCount: Int = 0

    init {
        Logger2.logCreate()
    }

    fun getLocations(page: Int): Flow<ApiState<List<Location>>> {
        Analytics.logDebug()
        // The catch operator sits upstream of onStart, so it handles failures from the fetch and
        // LocationFlow. An exception raised while emitting Loading is outside its reach.
        return LocationFlow(source = api.fetchLocations(page), repository = this@LocationRepository)
            // Return an error if sth went wrong.
            .catch { cause: Throwable ->
                LocationErrorHandler.createWithError(this@catch, cause)
            }.onStart { LocationLoadingHandler.emitLoading(this@onStart) }
    }
}
