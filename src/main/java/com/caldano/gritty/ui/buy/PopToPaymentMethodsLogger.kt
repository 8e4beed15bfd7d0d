/*
 * Holds a private lambda that returns a fixed label for a back-navigation call.
 */
package com.caldano.gritty.ui.buy

private val PopToPaymentMethodsLogger: () -> String = {
    "navigator.popTo(PaymentMethodsFragment.TAG, POP_BACK_STACK_INCLUSIVE)"
}
