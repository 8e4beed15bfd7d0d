/*
 * Retrofit endpoints for tenant-wide data, namely config, theme, regions, single locations and
 * their buy pages, plus account creation, each emitted as a Flow. Paths are relative and resolve
 * against the client's base URL.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.api.models.LocationResponse
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.RegionsResponse
import com.caldano.gritty.api.models.TenantConfigResponse
import com.caldano.gritty.api.models.ThemeResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface TenantApi {
    @GET("config")
    fun fetchTenantConfig(): Flow<TenantConfigResponse>

    /**
     * This path uses underscores while the buy-page path uses a hyphen, and each must match the
     * server exactly.
     */
    @GET("locations/{locationId}/add_ons_buy_page")
    fun fetchAddOnsBuyPage(@Path("locationId") locationId: String): Flow<ProductsResponse>

    @GET("locations/{locationId}/buy-page")
    fun fetchBuyPage(@Path("locationId") locationId: String): Flow<ProductsResponse>

    /**
     * Requests up to 500 regions in a single page unless the caller passes another size.
     */
    @GET("regions")
    fun fetchRegions(@Query("page_size") pageSize: Int = 500): Flow<RegionsResponse>

    @GET("theme")
    fun fetchTheme(): Flow<ThemeResponse>

    @GET("locations/{locationId}")
    fun fetchLocation(
        @Path("locationId") locationId: String
    ): Flow<LocationResponse>

    /**
     * AutoLoginTokenInterceptor rewrites the successful response into an EphemeralToken taken from
     * the X-Ephemeral-Token response header. The path must keep matching its "me/account" check.
     */
    @POST("me/account")
    fun createAccount(@Body form: CreateAccountForm): Flow<EphemeralToken>
}
