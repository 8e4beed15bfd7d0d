/*
 * Holds one spot's name, availability, primary flag, x/y position and description as an immutable
 * value that @Parcelize lets travel in a Parcel.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.util.logging.Logger2
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Spot(
    val id: String,
    val name: String,
    val isAvailable: Boolean,
    val isPrimary: Boolean,
    val xPosition: Float,
    val yPosition: Float,
    val description: String,
) : Parcelable {
    /**
     * Runs on every construction, including copy() and unparceling.
     */
    init {
        Logger2.logDebug()
    }
}
