/*
 * Returns the fixed label "CountryState.Success" whenever invoked as a no-argument string
 * function.
 */
package com.caldano.gritty.locationselect

object CountryStateSuccessLog : () -> String {
    override fun invoke(): String {
        return "CountryState.Success"
    }
}
