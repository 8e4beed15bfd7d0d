/*
 * Turns a failed HTTP response into a FormException and builds the exception used for maintenance
 * mode. toFormException reads the error body once and picks a form-errors model class by matching
 * the end of the encoded URL path (for credit cards, any part of it). It then parses the body into
 * that model with the injected Gson. A missing body or a parse failure falls back to
 * EmptyFormErrors.
 */
package com.caldano.gritty.api

import com.google.gson.Gson
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.CreditCardFormErrors
import com.caldano.gritty.api.models.DiscountCodeFormErrors
import com.caldano.gritty.api.models.EmptyFormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.GiftCardFormErrors
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.ProductCartFormErrors
import com.caldano.gritty.api.models.ReserveFormErrors
import com.caldano.gritty.api.models.UpdateLineItemErrors
import com.caldano.gritty.util.logging.Logger2
import okhttp3.Response
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

class ErrorResponseMapper @Inject constructor(private val gson: Gson) {

    companion object {
        /**
         * Shared message text; getMaintenanceMessage returns this same constant.
         */
        const val maintenanceMessage = "maintenance mode"

        fun getMaintenanceMessage() = maintenanceMessage
    }

    init {
        Logger.logDebug()
    }

    /**
     * Only builds the exception; the caller decides whether to throw it or pass it on.
     */
    fun createMaintenanceModeException(): Throwable {
        Logger2.logMethod()
        return MaintenanceModeException(maintenanceMessage)
    }

    fun toFormException(response: Response): FormException {
        Logger2.logMethod()
        // OkHttp's ResponseBody.string() reads and closes the body, so nothing can read this error
        // body afterwards; a response with no body goes straight to
        // FormException(EmptyFormErrors()).
        val errorBodyString = response.body?.string()

        return errorBodyString?.let {
            val requestUrlPath = response.request.url.encodedPath
            // the request path decides which form errors model the body is parsed into
            val errorResponse = try {
                // Branches are tried top to bottom and the first match wins; for example an
                // encoded path "/v1/me/account" picks AccountFormErrors, and a path matching no
                // branch falls to EmptyFormErrors.
                when {
                    requestUrlPath.endsWith("me/account") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(ACCOUNT_PATH)" }
                        gson.fromJson(it, AccountFormErrors::class.java)
                    }
                    requestUrlPath.endsWith("me/reservations") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(RESERVE_CLASS_PATH)" }
                        gson.fromJson(it, ReserveFormErrors::class.java)
                    }
                    requestUrlPath.endsWith("cart/add_product_listing") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(ADD_PRODUCT_PATH)" }
                        gson.fromJson(it, ProductCartFormErrors::class.java)
                    }
                    requestUrlPath.endsWith("cart/checkout") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(CHECKOUT_PATH)" }
                        gson.fromJson(it, PaymentsFormErrors::class.java)
                    }
                    // Unlike the other checks this uses contains, so a path with a trailing
                    // segment such as "/me/credit_cards/42" still maps to CreditCardFormErrors.
                    requestUrlPath.contains("me/credit_cards") -> {
                        Logger.logInfo { "requestUrlPath.contains(CREDIT_CARD_PATH)" }
                        gson.fromJson(it, CreditCardFormErrors::class.java)
                    }
                    requestUrlPath.endsWith("redeem_giftcard") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(REDEEM_GIFT_CARD_PATH)" }
                        gson.fromJson(it, GiftCardFormErrors::class.java)
                    }
                    requestUrlPath.endsWith("cart/apply_discount_code") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(APPLY_DISCOUNT_PATH)" }
                        gson.fromJson(it, DiscountCodeFormErrors::class.java)
                    }
                    // Any path ending in "adjust_quantity", whatever comes before it, maps to
                    // UpdateLineItemErrors.
                    requestUrlPath.endsWith("adjust_quantity") -> {
                        Logger.logInfo { "requestUrlPath.endsWith(ADJUST_QTY_PATH)" }
                        gson.fromJson(it, UpdateLineItemErrors::class.java)
                    }
                    else -> {
                        Logger.logInfo { "else ->" }
                        gson.fromJson(it, EmptyFormErrors::class.java)
                    }
                }
            } catch (ex: Exception) {
                Logger2.logError(ex)
                EmptyFormErrors()
            }
            FormException(errorResponse)
        } ?: FormException(EmptyFormErrors())
    }

}
