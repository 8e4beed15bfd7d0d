/*
 * Returns a new CreditCard that copies every field of the given card except expiration. That field
 * gets the localized card_expires text, a space, and then the original expiration.
 */
package com.caldano.gritty.ui.util

import android.content.res.Resources
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R

class CreditCardFormatter {
    companion object {
        fun format(creditCard: CreditCard, resources: Resources): CreditCard {
            logDebug()

            val creditCard =
                with(creditCard) {
                    // Arguments are positional, so their order must match the CreditCard
                    // constructor exactly. Swapping two same-typed fields there would still
                    // compile but mislabel data. The prefix is added each call, so formatting an
                    // already formatted card prefixes it twice.
                    CreditCard(
                        id,
                        formattedAddress,
                        address1,
                        address2,
                        cardType,
                        city,
                        isEditable,
                        country,
                        resources.getString(R.string.card_expires) + " " + creditCard.expiration,
                        name,
                        lastFour,
                        postalCode,
                        stateOrProvince,
                        processingType,
                        usageLocationIds,
                        legacyUsagesLabel
                    )
                }

            return creditCard
        }
    }
}
