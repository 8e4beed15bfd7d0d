/*
 * Turns deserialized region and location responses into repository models.
 * RegionsResponse.toRegionLocations walks each region, converts it with toRegion, and converts its
 * locations with toLocation, which stamps each Location with that region's id.
 * toLocationWithoutRegion does the same mapping but leaves regionId empty. Null names get fixed
 * fallback labels, and gateway strings map to an enum, with any other value becoming UNKNOWN.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import java.util.TimeZone

/**
 * locationResponses is nullable, so callers must handle a region that arrives with no locations
 * list.
 */
data class RegionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("locations")
    val locationResponses: List<LocationResponse>?
) {
    init {
        Logger2.logCreate()
    }
}

/**
 * Only region.id is read from the region. A null timezone gives "". Otherwise the ID goes through
 * TimeZone.getTimeZone and getDisplayName(false, 0), which always yields the short standard-time
 * name, never the daylight one. An unrecognized ID falls back to GMT.
 */
fun LocationResponse.toLocation(region: RegionResponse): Location {
    logDebug()
    return Location(
        id = this.id,
        regionId = region.id,
        name = this.name?: "Studio Location",
        formattedAddress = this.formattedAddress,
        address1 = this.addressLine1,
        address2 = this.addressLine2,
        city = this.city,
        description = this.description,
        email = this.email,
        phoneNumber = this.phoneNumber,
        postalCode = this.postalCode,
        stateProvince = this.stateProvince,
        paymentGatewayType = when (this.paymentGatewayType) {
            "legacy" -> PaymentGatewayType.LEGACY
            "stripe" -> PaymentGatewayType.STRIPE
            else -> PaymentGatewayType.UNKNOWN
        },
        timezone = this.timezone?.let { TimeZone.getTimeZone(it).getDisplayName(false, 0) } ?: "",
        isNewsletterSubscriptionPreChecked = this.isNewsletterSubscriptionPreChecked,
        geoCheckInDistance = this.geoCheckInDistance
    )
}
/**
 * Same field mapping as toLocation except regionId is "", so any change to one mapping must be
 * copied to the other.
 */
fun LocationResponse.toLocationWithoutRegion(): Location {
    logDebug()
    return Location(
        id = this.id,
        regionId = "",
        name = this.name?: "Studio Location",
        formattedAddress = this.formattedAddress,
        address1 = this.addressLine1,
        address2 = this.addressLine2,
        city = this.city,
        description = this.description,
        email = this.email,
        phoneNumber = this.phoneNumber,
        postalCode = this.postalCode,
        stateProvince = this.stateProvince,
        paymentGatewayType = when (this.paymentGatewayType) {
            "legacy" -> PaymentGatewayType.LEGACY
            "stripe" -> PaymentGatewayType.STRIPE
            else -> PaymentGatewayType.UNKNOWN
        },
        timezone = this.timezone?.let { TimeZone.getTimeZone(it).getDisplayName(false, 0) } ?: "",
        isNewsletterSubscriptionPreChecked = this.isNewsletterSubscriptionPreChecked,
        geoCheckInDistance = this.geoCheckInDistance
    )
}

fun RegionResponse.toRegion(): Region {
    logDebug()
    return Region(
        id = this.id,
        name = this.name ?: "Studio Region"
    )
}

/**
 * Output order follows regionResponseResult. Each region yields exactly one RegionLocations, and a
 * null locations list becomes an empty list.
 */
fun RegionsResponse.toRegionLocations(): List<RegionLocations> {
    logDebug()
    return regionResponseResult.map { regionResponse ->
        logInfo { "map: regionResponse=$regionResponse" }
        RegionLocations(
            region = regionResponse.toRegion(),
            locations = regionResponse.locationResponses?.map { locationResponse ->
                logInfo { "map: locationResponse=$locationResponse" }
                // Passing the enclosing regionResponse is what links each Location to its parent
                // region's id.
                locationResponse.toLocation(regionResponse)
            } ?: emptyList()
        )
    }
}
