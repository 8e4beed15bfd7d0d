/*
 * Builds the log text for a Completion each time it is invoked.
 */
package com.caldano.gritty.account

import com.caldano.gritty.repository.models.Completion

class MapCompletionLogMessage(private val completion: Completion): () -> String {
    override fun invoke(): String = "map: completionResponse=$completion"
}
