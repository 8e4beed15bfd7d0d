/*
 * Maps a parsed spot to the repository Spot, turning each null into an empty string, false or
 * 0.0f.
 */
@file:JvmName("SpotResponseKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2

fun SpotResponse.toSpot(): Spot {
    Logger2.logDebug()
    // Description is the spot type's name, not the spot's own; with no spot_type, isPrimary is
    // false and description is empty.
    return Spot(
        id = this.id,
        name = this.name ?: "",
        isAvailable = this.isAvailable ?: false,
        isPrimary = this.spotType?.isPrimary ?: false,
        xPosition = this.xPosition ?: 0.0f,
        yPosition = this.yPosition ?: 0.0f,
        description = this.spotType?.name ?: ""
    )
}
