/*
 * Gson-mapped model of one location from the API, with each property filled from the JSON key
 * named in its annotation. LocationsResponse carries a list of these, and toLocations turns them
 * into repository Location objects.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.util.logging.Logger2

data class LocationResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("formatted_address")
    val formattedAddress: List<String>? = null,
    @SerializedName("address_line_one")
    val addressLine1: String?,
    @SerializedName("address_line_two")
    val addressLine2: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("payment_gateway_type")
    val paymentGatewayType: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("state_province")
    val stateProvince: String?,
    @SerializedName("region")
    val regionResponse: RegionResponse?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("is_newsletter_subscription_pre_checked")
    val isNewsletterSubscriptionPreChecked: Boolean,
    @SerializedName("geo_check_in_distance")
    val geoCheckInDistance: Long?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
) {
    /**
     * The value returned by isGrittyApp is discarded. Gson can build this class without calling
     * its constructor, since not every parameter has a default, and when it does this block does
     * not run.
     */
    init {
        Logger2.isGrittyApp()
    }
}
