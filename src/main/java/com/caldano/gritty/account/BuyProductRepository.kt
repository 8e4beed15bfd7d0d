/*
 * Wraps catalogue, cart, discount and checkout calls for one location as flows of ApiState for
 * callers to collect. Each method starts a call on one of two API objects and maps each result to
 * ApiState.Success, converting to domain models where needed. Any upstream exception becomes
 * ApiState.Error, and ApiState.Loading is emitted before the call's flow is collected. The only
 * shared state is the location id passed to every call. The returned flows are independent, and
 * this class imposes no order between them.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.ProductCartForm
import com.caldano.gritty.api.models.UpdateLineItemForm
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.api.models.toProductSections

/**
 * customerApi serves only the product page, while marianaApi serves every cart, discount and
 * checkout call. locationId is fixed for the life of the instance.
 */
class BuyProductRepository(
    private val customerApi: TenantApi,
    private val marianaApi: GrittyApiService,
    private val locationId: String
): ProductRepository {

    init {
        Logger2.logCreate()
    }

    override fun getProductSections(): Flow<ApiState<List<ProductSection>>> {
        Logger.logDebug()
        // The order of operators matters here. onStart is applied last, so Loading is emitted
        // before upstream collection begins. catch sits after map, so a failed conversion also
        // becomes Error, but exceptions thrown by the downstream collector are not caught. The
        // explicit type argument on catch widens the flow from Success to ApiState so that Error
        // can be emitted.
        return customerApi.fetchBuyPage(locationId)
            .map { ApiState.Success(it.toProductSections()) }
            .catch<ApiState<List<ProductSection>>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun getCart(): Flow<ApiState<Cart>> {
        Logger.logDebug()
        // This follows the same pipeline as getProductSections, converting each response with
        // toCart.
        return marianaApi.getLocationCart(locationId)
            .map { ApiState.Success(it.toCart()) }
            .catch<ApiState<Cart>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun updateCartItem(itemId: String, quantity: Int): Flow<ApiState<Cart>> {
        Logger.logDebug()
        // Sends the item id and quantity together, and the resulting Success holds the whole
        // converted cart response rather than a single line item.
        return marianaApi.adjustLocationQuantity(
            locationId,
            UpdateLineItemForm(itemId, quantity)
        )
            .map { ApiState.Success(it.toCart()) }
            .catch<ApiState<Cart>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun completePayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
        Logger.logDebug()
        // Unlike most calls here, the payments form comes before the location id. The Completion
        // passes through unconverted and is logged once per emitted value.
        return marianaApi.checkoutLocationCart(payments, locationId)
            .map {
                Logger.logInfo { "map: Completion=$it" }
                ApiState.Success(it)
            }
            .catch<ApiState<Completion>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun completeWithCode(code: String): Flow<ApiState<Completion>> {
        Logger.logDebug()
        // The code is wrapped in a DiscountCodeForm and applied to the location's cart, and the
        // Completion is emitted without conversion.
        return marianaApi.applyLocationDiscountCode(locationId, DiscountCodeForm(code))
            .map {
                Logger.logInfo { "map: Completion=$it" }
                ApiState.Success(it)
            }
            .catch<ApiState<Completion>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun completeWithoutPayment(): Flow<ApiState<Completion>> {
        Logger.logDebug()
        // The call made clears the discount codes on the location cart, and its Completion is
        // emitted as is.
        return marianaApi.clearLocationDiscountCodes(locationId)
            .map {
                Logger.logInfo { "map: Completion=$it" }
                ApiState.Success(it)
            }
            .catch<ApiState<Completion>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }

    override fun completeGiftCard(productId: String, options: GiftCardOptions?, quantity: Int): Flow<ApiState<Completion>> {
        Logger.logDebug()
        // Adds the product to the location cart with the given quantity. options may be null and
        // is passed through unchanged inside ProductCartForm.
        return marianaApi.addProductToLocationCart(
            ProductCartForm(
                productId,
                quantity,
                options
            ),
            locationId
        )
            .map {
                Logger.logInfo { "map: Completion=$it" }
                ApiState.Success(it)
            }.catch<ApiState<Completion>> { ex -> Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }; emit(ApiState.Error(null, ex)) }
            .onStart { Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }; emit(ApiState.Loading(null)) }
    }
}
