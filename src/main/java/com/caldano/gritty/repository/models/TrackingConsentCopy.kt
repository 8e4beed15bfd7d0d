/*
 * Immutable data class holding versioned consent texts and a list of performance tracker names.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class TrackingConsentCopy(
    val version: String,
    val banner: String,
    val settings: String,
    val essential: String,
    val performance: String,
    val performanceTrackers: List<String>
){
    init {
        Logger2.logCreate()
    }
}
