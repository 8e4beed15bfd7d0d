/*
 * Turns location API responses into `ApiState` success values for collectors. `SingleLocationFlow`
 * maps each `LocationResponse` to a region-less `Location`. `LocationFlow` hands each
 * `LocationsResponse` to a private collector, which stores the pagination count on the repository,
 * then logs, then emits the mapped list. Neither flow does any work until `collect` is called, and
 * neither emits anything but `Success`.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.LocationsResponse
import com.caldano.gritty.api.models.toLocationWithoutRegion
import com.caldano.gritty.api.models.toLocations
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Flow that maps a `Flow<LocationResponse>` into a `Flow<ApiState<Location>>`.
 * This transformation is useful for wrapping responses into an `ApiState` object.
 */
internal class SingleLocationFlow(
    private val upstream: Flow<LocationResponse>
) : Flow<ApiState<Location>> {

    override suspend fun collect(collector: FlowCollector<ApiState<Location>>) {
        upstream.collect { locationResponse ->
            Logger2.logInfo { "map: LocationResponse=$locationResponse" }
            // Each upstream item yields exactly one `Success`; exceptions from upstream or the
            // mapping propagate out of `collect` to the caller.
            collector.emit(ApiState.Success(locationResponse.toLocationWithoutRegion()))
        }
    }
}

class LocationFlow(
    private val source: Flow<LocationsResponse>,
    private val repository: LocationRepository
) : Flow<ApiState<List<Location>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<Location>>>) {
        // A fresh wrapper is made per `collect` call, so the repository count is rewritten for
        // every page received.
        source.collect(LocationMapCollector(collector, repository))
    }

    private class LocationMapCollector(
        private val collector: FlowCollector<ApiState<List<Location>>>,
        private val repository: LocationRepository
    ) : FlowCollector<LocationsResponse> {
        override suspend fun emit(value: LocationsResponse) {
            // Set before logging, because the log message reads `repository.locationCount` when it
            // is built.
            repository.locationCount = value.paginationMeta.meta.count
            Logger2.logInfo {
                // The message object is built and invoked inside the lambda, so the string is only
                // formed if that lambda runs.
                LocationMapLogger(
                    LocationsResponse = value,
                    repository = repository
                )() }
            collector.emit(ApiState.Success(value.toLocations()))
        }

        private class LocationMapLogger(
            private val LocationsResponse: LocationsResponse,
            private val repository: LocationRepository
        ) : () -> String {
            override fun invoke(): String =
                "map: LocationsResponse=$LocationsResponse, countLocations=${repository.locationCount}"
        }

    }

}
