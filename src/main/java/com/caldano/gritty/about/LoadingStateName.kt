/*
 * Holds a private lambda that returns the Loading payment-options state name.
 */
package com.caldano.gritty.about

private val LoadingStateName = {
  "AccountPaymentOptionsState.Loading"
}
