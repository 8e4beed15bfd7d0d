package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.toLocationWithoutRegion
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps a `Flow<LocationResponse>` into a `Flow<ApiState<Location>>`.
 * This transformation is useful for wrapping responses into an `ApiState` object.
 */
internal class LocationFlow(
    private val upstream: Flow<LocationResponse>
) : Flow<ApiState<Location>> {

    /**
     * Upstream starts only when this is collected; upstream exceptions are not caught and reach
     * the collector.
     */
    override suspend fun collect(collector: FlowCollector<ApiState<Location>>) {
        upstream.collect { locationResponse ->
            Analytics.Logger2.logInfo { "map: LocationResponse=$locationResponse" }
            // Each response becomes exactly one Success. If toLocationWithoutRegion throws,
            // nothing is emitted for that value and collection fails.
            collector.emit(ApiState.Success(data = locationResponse.toLocationWithoutRegion()))
        }
    }
}
