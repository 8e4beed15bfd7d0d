/*
 * Turns a Location into a single city, state and postal-code line, and tells whether any address,
 * phone, email or that line is present.
 */
package com.caldano.gritty.display

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2 as Logger

fun Location.cityStateZipDisplay(): String {
    val state = stateProvince
    // A comma is added only when both parts are non-blank, so city "Austin" with a null state
    // gives "Austin", and the trim on return drops the spare space when there is no postal code.
    val cityState = if(!city.isNullOrBlank() && !state.isNullOrBlank()) {
        "$city, $state"
    }
    else {
        (city ?: "") + (state ?: "")
    }
    Logger.logInfo {
        "cityStateZipDisplay=$cityState $postalCode"
    }
    return ("$cityState ${postalCode ?: ""}").trim()
}

fun Location.hasAnyStudioDetails(): Boolean {
    Logger.logDebug()
    return !(address1.isNullOrBlank() &&
            address2.isNullOrBlank() &&
            cityStateZipDisplay().isBlank() &&
            phoneNumber.isNullOrBlank() &&
            email.isNullOrBlank())
}

/** [hasAnyStudioDetails] in the property form the class details read. */
val Location.hasStudioDetails: Boolean
    get() = hasAnyStudioDetails()
