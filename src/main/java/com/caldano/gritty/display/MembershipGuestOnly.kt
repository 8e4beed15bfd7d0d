/*
 * Reports a membership as guests-only exactly when its customer usage is limited to zero.
 * Unlimited customer usage always yields false.
 */
package com.caldano.gritty.display

import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.util.logging.Logger2 as Logger

fun Membership.isGuestsOnly(): Boolean {
  Logger.logDebug()
  return when (this.customerUsageState) {
    Membership.Companion.UsageState.Unlimited -> false
    is Membership.Companion.UsageState.Limited -> {
      this.customerUsageState.limit == 0
    }
  }
}
