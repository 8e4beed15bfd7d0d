/*
 * Form key for account deletion; because it is const, reading it skips the init log.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object AccountDeletionFieldKeys {
    const val PASSWORD = "current_password"

    init {
        Logger2.logCreate()
    }
}
