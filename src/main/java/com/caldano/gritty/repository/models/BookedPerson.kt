/*
 * Wraps a Person with an email that may be null.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class BookedPerson(
    val person: Person,
    val email: String?
) {
    init {
        Logger2.logDebug()
    }
}
