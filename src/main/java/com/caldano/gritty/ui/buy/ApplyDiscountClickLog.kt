/*
 * Private singleton Function0 that returns the fixed log text for an apply-discount button click.
 */
package com.caldano.gritty.ui.buy

private object ApplyDiscountClickLog: Function0<String> {
    override fun invoke(): String = "CLICK: applyDiscountButton"
}
