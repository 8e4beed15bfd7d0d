/*
 * Implements ProductRepository with no checkout, cart or product-section behaviour: each override
 * only logs the call and returns an empty flow. A collector therefore finishes at once and never
 * receives a loading, success or error ApiState.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StubCheckoutRepository : ProductRepository {

  init {
    Logger.logCreate()
  }

  override fun completeWithCode(code: String): Flow<ApiState<Completion>> {
    Logger.logDebug()
    // flowOf() with no arguments completes at once without emitting anything. collect returns with
    // no values, and first() would throw NoSuchElementException. Every other override here returns
    // the same empty flow.
    return flowOf()
  }

  override fun completeWithoutPayment(): Flow<ApiState<Completion>> {
    Logger.logDebug()
    return flowOf()
  }

  override fun completeGiftCard(
    productId: String,
    options: GiftCardOptions?,
    quantity: Int
  ): Flow<ApiState<Completion>> {
    Logger.logDebug()
    return flowOf()
  }

  override fun updateCartItem(itemId: String, quantity: Int): Flow<ApiState<Cart>> {
    Logger.logDebug()
    return flowOf()
  }

  override fun getCart(): Flow<ApiState<Cart>> {
    Logger.logDebug()
    return flowOf()
  }

  override fun completePayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
    Logger.logDebug()
    return flowOf()
  }

  override fun getProductSections(): Flow<ApiState<List<ProductSection>>> {
    Logger.logDebug()
    return flowOf()
  }
}
