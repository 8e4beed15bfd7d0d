/*
 * Function object that returns the fixed text "navigator.navigateToCreditCardForm" whenever it is
 * invoked.
 */
package com.caldano.gritty.about

internal object NavigateToCreditCardFormMessage : () -> String {
    override fun invoke() = "navigator.navigateToCreditCardForm"
}
