/*
 * Two zero-argument producers returning fixed labels for class history error and success.
 */
package com.caldano.gritty.ui.reserve

object ClassHistoryErrorLog : () -> String {

    override fun invoke(): String {
        return """
        ClassHistoryState.Error
        """.trimIndent()
    }
}

internal val ClassHistorySuccessLog = { "ClassHistoryState.Success" }
