/*
 * Checks a string against Android's built-in email pattern. matches() requires the whole string to
 * fit, so surrounding text or an empty string gives false.
 */
package com.caldano.gritty.util

import android.util.Patterns
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class EmailValidator @Inject constructor() {

    init {
        Logger2.isGrittyApp()
    }

    fun isValidEmail(email: String) : Boolean {
        Logger2.logDebug()
        return Patterns.EMAIL_ADDRESS
            .matcher(email)
            .matches()
    }
}
