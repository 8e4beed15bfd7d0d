/*
 * Builds a log message that embeds the given Completion through its string form.
 */
package com.caldano.gritty.account

import com.caldano.gritty.repository.models.Completion

internal class CompletionResponseLog(private val completion: Completion) : () -> String {
    override fun invoke(): String {
        return "map: Completion=$completion"
    }
}
