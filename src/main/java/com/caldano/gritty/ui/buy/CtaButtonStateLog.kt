/*
 * Function object that always returns the fixed label for the product-detail call-to-action button
 * state.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2 as Analytics

object CtaButtonStateLog : () -> String {
    override fun invoke(): String {
        return "ProductDetailState.CTAButtonState"
    }
}
