/*
 * Function object that returns the fixed text "AllPurchasesState.ComponentsUpdated" whenever it is
 * invoked.
 */
package com.caldano.gritty.about

internal object AllPurchasesComponentsUpdatedMessage : () -> String {
    override fun invoke() = "AllPurchasesState.ComponentsUpdated"
}
