/*
 * Formats a CreditsResponse into a log line when invoked, using its toString.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.CreditsResponse

class CreditsResponseLogMessage(private val response: CreditsResponse) : () -> String {
    override fun invoke(): String = "map: CreditsResponse=$response"
}
