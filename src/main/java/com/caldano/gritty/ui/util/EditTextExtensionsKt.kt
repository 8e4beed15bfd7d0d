/*
 * Returns the EditText's trimmed text, or null when it is empty; whitespace-only text gives an
 * empty string, not null.
 */
package com.caldano.gritty.ui.util

import android.widget.EditText
import com.caldano.gritty.util.logging.Logger2

fun EditText.toStringOrNull(): String? {
    Logger2.logDebug()
    return if (text?.isEmpty() == true) {
        null
    } else {
        text.toString().trim()
    }
}
