/*
 * Returns the fixed label "CountryState.Message" whenever invoked as a no-argument string
 * function.
 */
package com.caldano.gritty.locationselect

object CountryStateMessageLog : () -> String {
    override fun invoke(): String {
        return "CountryState.Message"
    }
}
