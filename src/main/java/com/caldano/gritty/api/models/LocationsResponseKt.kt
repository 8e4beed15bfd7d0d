/*
 * Maps an API page of locations into repository Location models, one for each response entry and
 * in the same order. Missing names, regions and timezones become empty strings, and gateway
 * strings become enum values.
 */
@file:JvmName("LocationsResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.util.logging.Logger2
import java.util.TimeZone

fun LocationsResponse.toLocations(): List<Location> {
    Logger2.logDebug()
    return locationsResponseResult.map { locationResponse ->
        Logger2.logInfo { "map: locationResponse=$locationResponse" }
        // An absent region gives an empty region id, not null.
        val regionId = locationResponse.regionResponse?.id ?: ""
        // A null name becomes an empty string. The gateway must match "legacy" or "stripe"
        // exactly, with the same case. Any other value, null included, maps to UNKNOWN.
        Location(
            id = locationResponse.id,
            name = locationResponse.name ?: "",
            regionId = regionId,
            formattedAddress = locationResponse.formattedAddress,
            address1 = locationResponse.addressLine1,
            address2 = locationResponse.addressLine2,
            city = locationResponse.city,
            description = locationResponse.description,
            email = locationResponse.email,
            phoneNumber = locationResponse.phoneNumber,
            postalCode = locationResponse.postalCode,
            stateProvince = locationResponse.stateProvince,
            paymentGatewayType = when (locationResponse.paymentGatewayType) {
                "legacy" -> PaymentGatewayType.LEGACY
                "stripe" -> PaymentGatewayType.STRIPE
                else -> PaymentGatewayType.UNKNOWN
            },
            timezone = locationResponse.timezone?.let {
                // This gives the short standard-time name in the default locale, even during
                // daylight time because the flag is false. For example, "America/New_York" gives
                // "EST". An unrecognised ID falls back to GMT.
                TimeZone.getTimeZone(it).getDisplayName(false, TimeZone.SHORT)
            } ?: "",
            isNewsletterSubscriptionPreChecked = locationResponse.isNewsletterSubscriptionPreChecked,
            geoCheckInDistance = locationResponse.geoCheckInDistance
        )
    }
}
