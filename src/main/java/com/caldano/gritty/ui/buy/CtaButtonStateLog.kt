package com.caldano.gritty.ui.buy

/**
 * Fixed log label passed to Logger2.logInfo when rendering the button state.
 */
object CtaButtonStateLog : () -> String {
    override fun invoke(): String {
        return "ProductDetailState.CTAButtonState"
    }
}
