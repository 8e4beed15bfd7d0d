/*
 * Turns the tenant API's config and theme flows into ApiState streams for callers. Each public
 * method wraps the API flow in a private Flow whose collector maps every response to a Success,
 * then chains catch and onStart so collectors first see Loading and an upstream exception becomes
 * a single Error. The theme path also writes each mapped theme to the ThemeStore before emitting
 * it, so storing happens once per response each time the returned flow is collected.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.TenantConfigResponse
import com.caldano.gritty.api.models.ThemeResponse
import com.caldano.gritty.api.models.toTenantConfig
import com.caldano.gritty.api.models.toTheme
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject

class TenantRepository @Inject constructor(
    private val customerApi: TenantApi,
    private val themePersistence: ThemeStore
) {

    init {
        Logger2.logCreate()
    }

    fun getTenantConfig(): Flow<ApiState<TenantConfig>> {
        Analytics.logDebug()

        // Order matters here: catch sits before onStart, so Loading still comes first, and an
        // exception from the API flow or from toTenantConfig ends the stream with one Error
        // instead of reaching the collector.
        return TenantConfigFlow(customerApi.fetchTenantConfig())
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error<TenantConfig>(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading<TenantConfig>(null))" }
                emit(ApiState.Loading(null))
            }
    }

    private class TenantConfigFlow(
        private val source: Flow<TenantConfigResponse>
    ) : Flow<ApiState<TenantConfig>> {
        override suspend fun collect(collector: FlowCollector<ApiState<TenantConfig>>) {
            // Passes the downstream collector to the source wrapped in a converter, so every
            // response is mapped as it arrives.
            source.collect(TenantConfigCollector(collector))
        }
    }

    private class TenantConfigCollector(
        private val collector: FlowCollector<ApiState<TenantConfig>>
    ) : FlowCollector<TenantConfigResponse> {
        override suspend fun emit(value: TenantConfigResponse) {
            Analytics.logInfo { "map: TenantConfigResponse=$value" }
            collector.emit(ApiState.Success(value.toTenantConfig()))
        }
    }

    /**
     * Fetches the theme from the network and stores it.
     */
    fun syncTheme(): Flow<ApiState<Theme>> {
        Analytics.logDebug()

        return ThemeFlow(customerApi.fetchTheme())
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Inner because it builds ThemeCollector, which is itself inner.
     */
    private inner class ThemeFlow(
        private val source: Flow<ThemeResponse>
    ) : Flow<ApiState<Theme>> {
        override suspend fun collect(collector: FlowCollector<ApiState<Theme>>) {
            source.collect(ThemeCollector(collector))
        }
    }

    /**
     * Inner so it can reach the repository's themePersistence.
     */
    private inner class ThemeCollector(
        private val collector: FlowCollector<ApiState<Theme>>
    ) : FlowCollector<ThemeResponse> {
        override suspend fun emit(value: ThemeResponse) {
            Analytics.logInfo { "map: ThemeResponse=$value" }
            val theme = value.toTheme()
            // Saving comes before emitting, so Success is only sent once saveTheme has returned;
            // if saving throws, the catch in syncTheme emits an Error instead.
            themePersistence.saveTheme(theme)
            collector.emit(ApiState.Success(theme))
        }
    }
}
