/*
 * Declares the payment endpoints that post setup-intent, payment-status and payment-intent bodies
 * to relative paths under the building Retrofit instance's base URL.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.PaymentIntentForm
import com.caldano.gritty.api.models.PaymentIntentResponse
import com.caldano.gritty.api.models.PaymentStatusBody
import com.caldano.gritty.api.models.PaymentStatusResponse
import com.caldano.gritty.api.models.SetupIntentForm
import com.caldano.gritty.api.models.SetupIntentResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {
    @POST("setup_intent")
    fun createSetupIntent(@Body form: SetupIntentForm): Flow<SetupIntentResponse>

    /**
     * Unlike the two intent calls, this is a suspend function returning the response directly, so
     * it runs inside a coroutine and signals failures by throwing.
     */
    @POST("payment_status")
    suspend fun submitPaymentStatus(@Body payload: PaymentStatusBody): PaymentStatusResponse

    @POST("payment_intent")
    fun createPaymentIntent(@Body form: PaymentIntentForm): Flow<PaymentIntentResponse>
}
