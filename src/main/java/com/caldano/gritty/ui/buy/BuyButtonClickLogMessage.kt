/*
 * A singleton function object returning a constant click label, identical to
 * BuyButtonClickMessage's.
 */
package com.caldano.gritty.ui.buy

internal object BuyButtonClickLogMessage : () -> String {
    override fun invoke(): String = "CLICK: buyButton"
}
