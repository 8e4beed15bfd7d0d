/*
 * Turns a membership status string into a fixed set of statuses, returning OTHER for any string
 * that matches no entry's value.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

enum class MembershipStatus(val value: String) {
    CANCELED("Cancelled"),
    TERMINATED("Terminated"),
    EXPIRED("Expired"),
    PENALTY_DECLINED("Charged Declined - Penalty Fee"),
    PAYMENT_DECLINED("Charged Declined - Renewal"),
    FROZEN("Frozen"),
    PENDING_DATE("Pending Start Date"),
    PENDING_ACTIVATION("Pending Customer Activation"),
    ACTIVE("Active"),
    OTHER("Other");

    companion object {
        fun fromValue(value: String): MembershipStatus {
            // Matching is exact and case-sensitive on value, not on the entry name: "Cancelled"
            // gives CANCELED, while "Canceled" gives OTHER. One debug line is logged per entry
            // checked until a match.
            return MembershipStatus.values().firstOrNull {
                Logger2.logDebug { "find MembershipStatus=$it" }
                it.value == value
            } ?: OTHER
        }
    }
}
