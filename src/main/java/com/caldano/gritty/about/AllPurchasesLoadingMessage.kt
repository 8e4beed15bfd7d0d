/*
 * Supplies a fixed log-message string naming a loading state through one shared instance.
 */
package com.caldano.gritty.about

internal class AllPurchasesLoadingMessage : () -> String {
  override fun invoke(): String = "AllPurchasesState.Loading"

  companion object {
    @JvmField
    val instance = AllPurchasesLoadingMessage()
  }
}
