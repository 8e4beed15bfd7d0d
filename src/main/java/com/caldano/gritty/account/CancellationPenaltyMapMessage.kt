/*
 * Builds a log message on demand: the instance holds a penalty response and, when invoked as a
 * function, returns a string that embeds that response's text form.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.CancellationPenaltyResponse

internal class CancellationPenaltyMapMessage(
    private val cancellationPenaltyResponse: CancellationPenaltyResponse,
) : () -> String {
    override fun invoke(): String {
        return "map: CancellationPenaltyResponse=$cancellationPenaltyResponse"
    }
}
