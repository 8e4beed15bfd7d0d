/*
 * Retrofit endpoints for purchase agreements. fetchAgreements lists those still awaiting a
 * signature for a customer and cart, and signAgreement posts a signature as multipart fields for
 * one agreement id.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.AgreementResponse
import com.caldano.gritty.api.models.AgreementSignatureResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface AgreementApi {

    /**
     * Unless the caller overrides them, the defaults request the first page of up to 100 items for
     * a non-studio cart.
     */
    @GET("pending_purchase_agreement_signatures")
    fun fetchAgreements(
        @Query("customer_id") customerId: Int,
        @Query("cart_id") cartId: Int,
        @Query("is_for_studio_cart") forStudioCart: Boolean = false,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): Flow<AgreementResponse>

    @Multipart
    @POST("purchase_agreements/{agreement_id}/sign")
    fun signAgreement(
        @Path("agreement_id") agreementId: String?,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flow<AgreementSignatureResponse>
}
