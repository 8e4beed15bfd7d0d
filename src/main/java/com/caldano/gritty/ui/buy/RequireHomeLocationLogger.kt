/*
 * Supplies a fixed log message naming the home-location requirement state.
 */
package com.caldano.gritty.ui.buy

internal object RequireHomeLocationLogger : () -> String {
    override fun invoke(): String = "BuyState.RequireHomeLocation"
}
