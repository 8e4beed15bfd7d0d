/*
 * Function object that returns the fixed text "AllPurchasesState.Message" whenever it is invoked.
 */
package com.caldano.gritty.about

internal object AllPurchasesMessageLog : () -> String {
    override fun invoke() = "AllPurchasesState.Message"
}
