/*
 * Builds a one-line credit usage label from a Credit's remaining and total counts, followed by a
 * localized suffix.
 */
package com.caldano.gritty.display

import android.content.res.Resources
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import javax.inject.Inject

class CreditDisplayFormatter @Inject constructor(
  private val resources: Resources
) {

  init {
    Logger.logCreate()
  }

  fun formatCreditUsage(credit: Credit): String {
    Logger.logDebug()
    val remaining = credit.creditsRemaining?.toString() ?: "0"
    val total = credit.creditsTotal?.toInt()?.let { "/$it" } ?: ""
    val usageString = resources.getString(R.string.usages_remaining)
    // For example, remaining 3 and total 10 give "3/10" plus a space and the usages_remaining
    // text. A null remaining shows "0", and a null total leaves out the slash.
    return "$remaining$total $usageString"
  }
}
