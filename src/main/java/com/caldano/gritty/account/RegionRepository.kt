/*
 * Wraps the tenant API's region fetch in a flow of load states: Loading comes first, each response
 * becomes Success with converted region locations, and an upstream failure becomes one Error
 * emission.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toRegionLocations
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class RegionRepository @Inject constructor(
    private val api: TenantApi,
) {
    init {
        Logger.logCreate()
    }

    fun getRegionLocations(): Flow<ApiState<List<RegionLocations>>> {
        Logger.logDebug()
        return api.fetchRegions()
            .map {
                Logger.logInfo { "map: RegionsResponse=$it" }
                // The cast widens the element type so catch and onStart can emit Error and Loading
                // into the same flow.
                ApiState.Success(it.toRegionLocations()) as ApiState<List<RegionLocations>>
            }
            .catch { ex ->
                Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // This catches failures from fetchRegions and the mapping only; after emitting
                // Error the flow completes.
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }
                // onStart emits before upstream collection begins, so Loading always precedes
                // Success or Error.
                emit(ApiState.Loading(null))
            }
    }
}
