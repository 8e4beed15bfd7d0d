/*
 * Maps each primary card response to a repository Advertisement holding its image URL and redirect
 * URL, keeping the list order.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.util.logging.Logger2

fun AdvertisementResponse.toAdvertisements(): List<Advertisement> {
    Logger2.logDebug()
    return primaryCardsResponseResult.map { Advertisement(it.imageUrl, it.redirectUrl) }
}
