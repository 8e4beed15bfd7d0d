/*
 * Gives FormErrors with no field errors; non_field_errors defaults to a one-item list holding the
 * default network error message.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

data class EmptyFormErrors(
    override val non_field_errors: List<String>? = listOf(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE),
) : FormErrors {
    init {
        Logger2.logMethod()
    }
}
