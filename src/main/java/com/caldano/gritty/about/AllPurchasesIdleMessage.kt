/*
 * Function object that returns the fixed text "AllPurchasesState.Idle" whenever it is invoked.
 */
package com.caldano.gritty.about

internal object AllPurchasesIdleMessage : () -> String {
    override fun invoke() = "AllPurchasesState.Idle"
}
