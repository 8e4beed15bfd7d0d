/*
 * Declares the product, cart and checkout operations. Each one returns a flow of ApiState, so
 * callers observe the result as a state stream rather than a single value.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import kotlinx.coroutines.flow.Flow

interface ProductRepository {
    fun getProductSections(): Flow<ApiState<List<ProductSection>>>
    fun getCart(): Flow<ApiState<Cart>>
    fun updateCartItem(itemId: String, quantity: Int): Flow<ApiState<Cart>>
    /**
     * Three completion paths share the Completion result: a payment form, a code, or no payment.
     * The gift card variant also takes nullable options and a quantity.
     */
    fun completePayment(paymentsForm: PaymentsForm): Flow<ApiState<Completion>>
    fun completeWithCode(code: String): Flow<ApiState<Completion>>
    fun completeWithoutPayment(): Flow<ApiState<Completion>>
    fun completeGiftCard(productId: String, giftCardOptions: GiftCardOptions?, quantity: Int): Flow<ApiState<Completion>>
}
