/*
 * Cancellation message with a nullable penalty flag, where null differs from false.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class CancellationPenalty(
    val isPenaltyCancel: Boolean?,
    val message: String
) {
    init {
        Logger2.logDebug()
    }
}
