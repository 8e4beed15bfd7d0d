/*
 * Network-error exception with a default user-facing message, logged on creation.
 */
package com.caldano.gritty.api

import com.caldano.gritty.util.logging.Logger2

data class MarianaApiError(
    override val message: String = "Uh Oh. It looks like a network error occurred."
) : IllegalStateException() {

    init {
        Logger2.logCreate()
    }
}
