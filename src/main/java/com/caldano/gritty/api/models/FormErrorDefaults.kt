package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Keeps the one fallback error message that both EmptyFormErrors and the FormException message
 * use.
 */
object FormErrorDefaults {
    const val DEFAULT_FORM_ERROR_MESSAGE = "Uh Oh. It looks like a network error occurred."

    init {
        Logger2.logMethod()
    }
}
