/*
 * Turns a nullable list of address lines into text, either one entry per line with a newline after
 * each, or a single line joined by commas.
 */
package com.caldano.gritty.util

import com.caldano.gritty.util.logging.Logger2 as Logger

class AddressUtils {
    companion object {
        fun formatMultiline(addressLines: List<String>?): String {
            Logger.logDebug()
            val addressBuilder = StringBuilder("")
            if (addressLines?.isNotEmpty() == true) {
                addressLines.forEach {
                    // Blank entries are kept and each gets its own newline, so ["1 Main St", "Apt
                    // 2"] gives "1 Main St\nApt 2\n", and a null or empty list gives "".
                    addressBuilder.append(it).append('\n')
                }
            }

            Logger.logInfo {
                "multiline address: $addressBuilder"
            }
            return addressBuilder.toString()
        }

        /** The address lines on one line, separated by commas; blank lines are left out. */
        fun format(addressLines: List<String>?): String =
            addressLines.orEmpty().filter { it.isNotBlank() }.joinToString(", ")
    }
}
