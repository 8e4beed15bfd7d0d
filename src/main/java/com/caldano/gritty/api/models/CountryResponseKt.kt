/*
 * Turns the country API models into repository Country objects by copying the code, name and
 * address format field for field. The JvmName annotation fixes the class name that Java callers
 * see for these top-level functions.
 */
@file:JvmName("CountryResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo

fun CountriesResponse.toCountries(): List<Country> {
    logDebug()

    // Gives one Country per result, in the same order; an empty results list gives an empty list.
    // Each entry is logged as it is mapped.
    return countryResponseResult.map { countryResponse ->
        logInfo {
            "map: countryResponse=$countryResponse"
        }

        Country(
            countryInitials = countryResponse.countryInitials,
            countryFullName = countryResponse.countryFullName,
            addressFormat = countryResponse.addressFormat
        )
    }
}

fun CountryResponse.toCountry(): Country {
    logDebug()

    return Country(
        countryInitials = countryInitials,
        countryFullName = countryFullName,
        addressFormat = addressFormat
    )
}
