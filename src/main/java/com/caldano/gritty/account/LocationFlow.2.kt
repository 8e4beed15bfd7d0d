package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.LocationsResponse
import com.caldano.gritty.api.models.toLocations
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each page to Success and records its total count on the repository.
 */
class LocationFlow(
    private val source: Flow<LocationsResponse>,
    private val repository: LocationRepository
) : Flow<ApiState<List<Location>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<Location>>>) {
        source.collect(LocationMapCollector(collector, repository))
    }

    private class LocationMapCollector(
        private val collector: FlowCollector<ApiState<List<Location>>>,
        private val repository: LocationRepository
    ) : FlowCollector<LocationsResponse> {
        override suspend fun emit(value: LocationsResponse) {
            // The count is stored before logging and emitting, so the log message and downstream
            // collectors already see this page's count.
            repository.locationCount = value.paginationMeta.meta.count
            Analytics.logInfo {
                LocationMapLogger(
                    LocationsResponse = value,
                    repository = repository
                )() }
            // If toLocations throws, the count has already been updated for this page.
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
