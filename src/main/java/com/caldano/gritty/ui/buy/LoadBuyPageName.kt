/*
 * Returns a fixed buy page state name when invoked with no arguments.
 */
package com.caldano.gritty.ui.buy

internal object LoadBuyPageName : () -> String {
    override fun invoke() = "BuyState.LoadBuyPage "
}
