/*
 * A singleton function object whose constant text matches BuyButtonClickLogMessage's output
 * exactly.
 */
package com.caldano.gritty.ui.buy

internal object BuyButtonClickMessage : () -> String {
    override fun invoke(): String = "CLICK: buyButton"
}
