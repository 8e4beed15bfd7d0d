/*
 * A singleton function object whose invoke always returns the fixed label
 * "ProductDetailState.Init".
 */
package com.caldano.gritty.ui.buy

object ProductDetailStateInitLabel : () -> String {
  override fun invoke(): String {
    return "ProductDetailState.Init"
  }
}
