/*
 * Decides whether an error message is worth reporting by searching it, ignoring case, for known
 * substrings. The first hit returns false, and a message containing none of them returns true. The
 * same check is reachable as a top-level function and through the ErrorFilter object, which only
 * delegates to it.
 */
package com.caldano.gritty.util

import com.caldano.gritty.util.logging.Logger2

// Returns false for messages of known network, browser and card errors that are not worth reporting.
fun isReportableError(message: String): Boolean {
    Logger2.logDebug()

    // Matching is by substring, so "java.net.SocketTimeoutException: timeout" hits "timeout" and
    // returns false. Every hit gives the same result, so the order of the checks never changes the
    // outcome.
    return if (message.contains("Uh Oh.", ignoreCase = true)) {
        false
    } else if (message.contains(
            "Unable to resolve host",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "Network error",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "timeout",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "JSON deserialization error",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "HTTP 504",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "failed to connect to",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "Software caused connection abort",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "Connection reset",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "unexpected end of stream",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "com.android.chrome",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "No Browser App Found",
            ignoreCase = true
        )
    ) {
        false
    } else if (message.contains(
            "Your card was declined",
            ignoreCase = true
        )
    ) {
        false
    } else {
        // This branch is also reached for an empty message.
        true
    }
}

/**
 * The object form the callers use.
 */
object ErrorFilter {
    /**
     * The fully qualified name is required here: an unqualified call would resolve to this member
     * itself and recurse endlessly.
     */
    fun isReportableError(message: String): Boolean = com.caldano.gritty.util.isReportableError(message)
}
