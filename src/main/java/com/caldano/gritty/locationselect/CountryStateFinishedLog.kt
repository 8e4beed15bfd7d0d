/*
 * Returns the fixed label "CountryState.Finished" whenever invoked as a no-argument string
 * function.
 */
package com.caldano.gritty.locationselect

object CountryStateFinishedLog : () -> String {
    override fun invoke(): String {
        return "CountryState.Finished"
    }
}
