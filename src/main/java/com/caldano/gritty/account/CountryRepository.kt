/*
 * Exposes country data from GrittyApiService as flows of ApiState. Each method turns an API flow
 * into Loading, then Success with the mapped model, or Error carrying the exception when fetching
 * or mapping throws. getCountries also stores the reported total page count in pages, so pages
 * holds a value only after a countries response has been collected, and each later response
 * overwrites it.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toCountries
import com.caldano.gritty.api.models.toCountry
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class CountryRepository @Inject constructor(
    private val api: GrittyApiService
) {
    init {
        Logger2.logCreate()
    }

    // Total page count reported by the most recent countries response
    var pages: Int = 0

    fun getCountries(page: Int): Flow<ApiState<List<Country>>> {
        Logger2.logDebug()
        return api.fetchCountries(page)
            .map<_, ApiState<List<Country>>> { response ->
                pages = response.paginationMeta.meta.pages
                Logger2.logInfo {
                    "map: CountrysResponse=$response, totalPages=$pages"
                }
                ApiState.Success(response.toCountries())
            }
            .catch { ex->
                Logger2.logError(ex) {
                    "emit(ApiState.Error(null, ex))"
                }
                // catch sees exceptions from the fetch and the map step above it, emits one Error
                // and then ends the flow; the explicit type keeps Error matching the declared list
                // state.
                emit(ApiState.Error<List<Country>>(null, ex))
            }
            .onStart {
                Logger2.logInfo {
                    "onStart: emit(ApiState.Loading(null))"
                }
                // Because onStart runs before the upstream is collected, every collector gets
                // Loading first, ahead of any Success or Error.
                emit(ApiState.Loading<List<Country>>(null)) }
    }

    fun getCountryForCode(countryCode: String): Flow<ApiState<Country>>  {
        Logger2.logDebug()
        return api.getCountry(countryCode)
            .map<_, ApiState<Country>> { response ->
                val country = response.toCountry()
                Logger2.logInfo {
                    "map: country=$country"
                }
                ApiState.Success(country)
            }
            .catch { ex->
                Logger2.logError(ex) {
                    "emit(ApiState.Error(null, ex))"
                }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Logger2.logInfo {
                    "onStart: emit(ApiState.Loading(null))"
                } 
                emit(ApiState.Loading(null)) }
    }

    fun getFirstCountry(): Flow<ApiState<Country>> {
        Logger2.logDebug()
        return api.fetchCountries(1,1)
            .map<_, ApiState<Country>> { response ->
                val countries = response.toCountries()
                Logger2.logInfo {
                    "map: countries=$countries"
                }
                // An empty country list becomes a thrown exception here, which the catch below
                // turns into Error instead of Success.
                val country = countries.firstOrNull()
                    ?: throw NullPointerException("First country in response is null")
                Logger2.logInfo {
                    "map: country=$country"
                }
                ApiState.Success(country)
            }
            .catch { ex->
                Logger2.logError(ex) {
                    "emit(ApiState.Error(null, ex))"
                }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Logger2.logInfo {
                    "onStart: emit(ApiState.Loading(null))"
                }
                emit(ApiState.Loading(null))
            }
    }
}
