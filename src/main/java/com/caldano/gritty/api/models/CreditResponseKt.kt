/*
 * Maps API credit responses to repository Credit models, either one at a time or as a whole list.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.util.logging.Logger2
import org.joda.time.DateTime

fun CreditResponse.toCredit(): Credit {
    // A null expiration stays null. Non-null text goes through Joda's DateTime constructor, which
    // throws if it cannot parse it.
    return Credit(
        creditsRemaining = creditsRemaining,
        creditsTotal = creditsTotal,
        creditsUsed = creditsUsed,
        expirationDate = expirationDatetime?.run { DateTime(this) },
        id = id,
        expired = isExpired,
        validForGuests = isValidForGuests,
        name = name
    )
}

fun CreditsResponse.toCreditsList(): List<Credit> {
    return results.map {
        // Logs each response before converting it; the list order is preserved.
        Logger2.logInfo { "map: CreditResponse=$it" }
        it.toCredit()
    }
}
