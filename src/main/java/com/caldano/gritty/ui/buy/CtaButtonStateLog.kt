package com.caldano.gritty.ui.buy

/**
 * Fixed log label passed to Analytics.logInfo when rendering the button state.
 */
object CtaButtonStateLog : () -> String {
    override fun invoke(): String {
        return "ProductDetailState.CTAButtonState"
    }
}
