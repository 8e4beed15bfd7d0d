/*
 * Display helpers for orders: one formats a line's attributes as a comma-led suffix, and one
 * totals quantities across all lines of all orders.
 */
package com.caldano.gritty.display

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderLine
import com.caldano.gritty.util.logging.Logger2 as Logger

fun OrderLine.commaPrependedDisplayAttributes(): String {
  // Blank or whitespace-only attributes yield "", so no dangling comma appears. "Red" becomes ",
  // Red".
  return (if (productDisplayAttributes.isBlank()) "" else ", $productDisplayAttributes").also{
    Logger.logInfo { "commaPrependedDisplayAttributes=$it" }
  }
}


fun List<Order>.orderQuantity(): Int {
  // An empty order list, or orders with no lines, sums to 0.
  return this.sumOf {
    it.orderLines.sumOf {
      it.quantity
    }
  }.also {
    Logger.logInfo { "orderQuantity=$it" }
  }
}
