/*
 * Carries a FormErrors as an IOException, so form errors can take I/O error paths; the message is
 * always the default text, and the details stay in formErrors.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2
import java.io.IOException

data class FormException(
    val formErrors: FormErrors
) : IOException(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE) {
    init {
        Logger2.logMethod()
    }
}
