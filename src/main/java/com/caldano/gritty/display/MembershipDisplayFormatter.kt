/*
 * Turns a Membership into the visibility, detail text and status message that a membership row
 * shows, choosing each one by the membership's status. The three calls share only the injected
 * Resources, so they can be made in any order. For an active membership, the detail text depends
 * on isGuestsOnly: a plan with zero own usages reports guest counts instead of customer counts.
 */
package com.caldano.gritty.display

import android.content.res.Resources
import android.view.View
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.MembershipStatus
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.gritty.util.toLocalizedMediumDate
import com.caldano.sofit305.R
import javax.inject.Inject

@SuppressWarnings("MagicNumber")
class MembershipDisplayFormatter @Inject constructor(
  private val resources: Resources
) {

  init {
    Logger.logCreate()
  }

  /**
   * Only active and frozen memberships show the status line. Every other status returns View.GONE
   * rather than INVISIBLE, so the view takes no layout space.
   */
  fun getStatusVisibility(membership: Membership): Int {
    Logger.logDebug()
    return when (membership.status) {
      MembershipStatus.ACTIVE, MembershipStatus.FROZEN -> View.VISIBLE
      else -> View.GONE
    }
  }

  fun getDetailText(membership: Membership): String {
    Logger.logDebug()
    return when (membership.status) {
      MembershipStatus.ACTIVE -> {
        Logger.logInfo { "MembershipStatus.ACTIVE" }
        // A limited customer plan with a limit of 0 counts as guests-only, so the text reports
        // guest usages. For example, a guest limit of 5 with 2 remaining reads "2/5 <guest usages>
        // <remaining>".
        if (membership.isGuestsOnly()) {
          when (val guestUsageState = membership.guestUsageState) {
            Membership.Companion.UsageState.Unlimited -> {
              Logger.logInfo { "Membership.Companion.UsageState.Unlimited" }
              "${resources.getString(R.string.unlimited)} ${resources.getString(R.string.guest_usages)}"
            }
            is Membership.Companion.UsageState.Limited -> {
              Logger.logInfo { "Membership.Companion.UsageState.Limited" }
              "${guestUsageState.remaining}/${guestUsageState.limit} ${resources.getString(R.string.guest_usages)} ${resources.getString(
                R.string.remaining
              )}"
            }
          }
        } else {
          when (val customerUsageState = membership.customerUsageState) {
            Membership.Companion.UsageState.Unlimited -> {
              Logger.logInfo { "Membership.Companion.UsageState.Unlimited" }
              "${resources.getString(R.string.unlimited)} ${resources.getString(R.string.usages)}"
            }
            is Membership.Companion.UsageState.Limited -> {
              Logger.logInfo { "Membership.Companion.UsageState.Limited" }
              "${customerUsageState.remaining}/${customerUsageState.limit} ${resources.getString(R.string.usages)} ${resources.getString(
                R.string.remaining
              )}"
            }
          }
        }
      }
      MembershipStatus.FROZEN -> {
        Logger.logInfo { "MembershipStatus.FROZEN" }
        // A missing freeze date becomes an empty string. A freeze with no end date reads "<start>
        // - ", and one with neither date reads " - ".
        val startDate = membership.freezeStartDate?.toLocalizedMediumDate() ?: ""
        val endDate = membership.freezeEndDate?.toLocalizedMediumDate() ?: ""
        "$startDate - $endDate"
      }
      MembershipStatus.PAYMENT_DECLINED -> {
        Logger.logInfo { "MembershipStatus.PAYMENT_DECLINED" }
        // Here and in the penalty branch, a missing date is not replaced by an empty string. It is
        // passed as null into the formatted resource string.
        val paymentDate = membership.nextChargeDate?.toLocalizedMediumDate()
        resources.getString(R.string.next_payment_colon, paymentDate)
      }
      MembershipStatus.PENALTY_DECLINED -> {
        Logger.logInfo { "MembershipStatus.PENALTY_DECLINED" }
        val penaltyDate = membership.penaltyFeeFailureDate?.toLocalizedMediumDate()
        resources.getString(R.string.declined_fee_and_date_msg, penaltyDate)
      }
      MembershipStatus.PENDING_DATE -> {
        Logger.logInfo { "MembershipStatus.PENDING_DATE" }
        "${resources.getString(R.string.starts)} ${membership.startDate?.toLocalizedMediumDate()
          ?: ""}"
      }
      MembershipStatus.PENDING_ACTIVATION -> {
        Logger.logInfo { "MembershipStatus.PENDING_ACTIVATION" }
        "${resources.getString(R.string.purchased)}: ${membership.purchaseDate?.toLocalizedMediumDate()
          ?: ""}"
      }
      else -> ""
    }
  }

  /**
   * Only the two declined statuses get a localized message. Every other status falls back to its
   * raw value string, which is not looked up in resources.
   */
  fun getStatusMessage(membership: Membership): String {
    Logger.logDebug()
    return when (membership.status) {
      MembershipStatus.PAYMENT_DECLINED -> resources.getString(R.string.declined_payment_msg)
      MembershipStatus.PENALTY_DECLINED -> resources.getString(R.string.declined_penalty_msg)
      else -> membership.status.value
    }
  }
}
