/*
 * Exposes the listing, cart and checkout steps for buying add-ons on one reservation as Flows of
 * ApiState, drawing on two remote APIs. Every method has the same shape. It logs when called and
 * takes the upstream Flow from the API. `map` wraps each response in `ApiState.Success`,
 * converting it first where a converter exists. `catch` turns an exception from the upstream flow
 * or from `map` into `ApiState.Error(null, ex)`. `onStart` emits `ApiState.Loading(null)` before
 * collection begins. Product sections come from `customerApi` by location; every cart and
 * completion call goes to `marianaApi` by reservation.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.ProductCartForm
import com.caldano.gritty.api.models.ProductsResponse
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
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.gritty.api.models.toCart
import com.caldano.gritty.api.models.toProductSections

/**
 * Each instance is bound to one `reservationId` and one `locationId`, fixed at construction and
 * reused by every method.
 */
class AddonProductRepositoryImpl(
    private val customerApi: TenantApi,
    private val marianaApi: GrittyApiService,
    private val reservationId: String,
    private val locationId: String
) : ProductRepository {

    init {
        // `Analytics` is only an import alias of `Logger2`, so this log and the per-method logs
        // reach the same logger.
        Logger2.logCreate()
    }

    override fun getProductSections(): Flow<ApiState<List<ProductSection>>> {
        // Runs when the method is called, not when the returned flow is collected, so it logs even
        // if nobody collects.
        Analytics.logDebug()
        return customerApi.fetchAddOnsBuyPage(locationId)
            .map<ProductsResponse, ApiState<List<ProductSection>>> { response ->
                val sections = response.toProductSections()
                Analytics.logInfo { "map: ProductSections=$sections" }
                // The explicit type arguments on `map` make the flow's element type `ApiState`
                // rather than `Success`, which lets `catch` and `onStart` below emit `Error` and
                // `Loading` into the same flow.
                ApiState.Success(sections)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // The exception becomes a value here, so the flow completes normally instead of
                // throwing. Exceptions thrown by downstream collectors are not caught by this
                // operator.
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                // `onStart` sits after `catch`, so `Loading` is emitted before the API flow
                // starts, and a failure inside this block is not converted into `Error`.
                emit(ApiState.Loading(null))
            }
    }

    override fun getCart(): Flow<ApiState<Cart>> {
        Analytics.logDebug()
        // Returns the reservation cart, converted through `toCart` in the same way as
        // `updateCartItem`'s response.
        return marianaApi.getReservationCart(reservationId)
            .map<CartResponse, ApiState<Cart>> { response ->
                val cart = response.toCart()
                Analytics.logInfo { "map: Cart=$cart" }
                ApiState.Success(cart)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    override fun updateCartItem(itemId: String, quantity: Int): Flow<ApiState<Cart>> {
        Analytics.logDebug()
        // The form pairs the line item id with its new quantity. The resulting `CartResponse` goes
        // through `toCart` as in `getCart`.
        return marianaApi.adjustReservationQuantity(reservationId, UpdateLineItemForm(itemId, quantity))
            .map<CartResponse, ApiState<Cart>> { response ->
                val cart = response.toCart()
                Analytics.logInfo { "map: Cart=$cart" }
                ApiState.Success(cart)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    override fun completeWithCode(code: String): Flow<ApiState<Completion>> {
        Analytics.logDebug()
        // The API flow already yields `Completion`, so the value is wrapped without conversion.
        return marianaApi.applyReservationDiscountCode(reservationId, DiscountCodeForm(code))
            .map<Completion, ApiState<Completion>> { completion ->
                Analytics.logInfo { "map: Completion=$completion" }
                ApiState.Success(completion)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    override fun completeWithoutPayment(): Flow<ApiState<Completion>> {
        Analytics.logDebug()
        // This call sends only the reservation id, with no payment form or code.
        return marianaApi.clearReservationDiscountCodes(reservationId)
            .map<Completion, ApiState<Completion>> { completion ->
                Analytics.logInfo { "map: Completion=$completion" }
                ApiState.Success(completion)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    override fun completePayment(payments: PaymentsForm): Flow<ApiState<Completion>> {
        Analytics.logDebug()
        // The arguments here are payments first and `reservationId` second, the reverse order of
        // most other `marianaApi` calls in this class.
        return marianaApi.checkoutReservation(payments, reservationId)
            .map<Completion, ApiState<Completion>> { completion ->
                Analytics.logInfo { "map: Completion=$completion" }
                ApiState.Success(completion)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    override fun completeGiftCard(productId: String, options: GiftCardOptions?, quantity: Int): Flow<ApiState<Completion>> {
        Analytics.logDebug()
        // `options` may be null and goes into `ProductCartForm` unchanged, together with
        // `productId` and `quantity`. The reservation id comes second, as in
        // `checkoutReservation`.
        return marianaApi.addProductToReservationCart(ProductCartForm(productId, quantity, options), reservationId)
            .map<Completion, ApiState<Completion>> { completion ->
                Analytics.logInfo { "map: Completion=$completion" }
                ApiState.Success(completion)
            }
            .catch { ex ->
                Analytics.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Analytics.logInfo { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }
}
