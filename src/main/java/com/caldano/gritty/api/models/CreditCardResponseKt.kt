/*
 * Converts an API credit card response into the repository CreditCard model. It fills in defaults
 * for a missing card type and editability, and builds a zero-padded expiration string.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2

/**
 * Maps the API card to the repository model. The expiration date is "MM/year",
 * or the text "null" when month or year is missing.
 */
fun CreditCardResponse.toCreditCard(): CreditCard {
    Logger2.logDebug()
    // Holds only the padding. A one-character month such as "7" gets "0", while longer or null
    // months get none; the local shadows the property, hence "this." below.
    val expirationMonth = if (this.expirationMonth?.length == 1) {
        "0"
      } else {
        ""
      }
    // legacyUsagesLabel joins, with ", ", the names of usage locations whose gateway type is
    // "legacy"; locations with null names are dropped.
    return CreditCard(
        id = id,
        formattedAddress = formattedAddress,
        address1 = addressLineOne,
        address2 = addressLineTwo,
        cardType = cardType ?: "Other",
        city = city,
        country = country,
        expiration = (if (this.expirationMonth != null && expirationYear != null) {
              // Month "7", year "Y" gives "0"+"7"+"/"+"Y" = "07/Y".
              expirationMonth+this.expirationMonth+"/"+expirationYear
            } else {
              // If either part is missing, expiration is a real null, not a string.
              null
            }),
        name = name,
        postalCode = postalCode,
        stateOrProvince = stateProvince,
        usageLocationIds = usageLocations.map { it.id },
        lastFour = lastFour,
        isEditable = (isEditable ?: false),
        legacyUsagesLabel = usageLocations.filter { it.paymentGatewayType == "legacy" }
          .mapNotNull { it.name }.joinToString()
    )
  }
