/*
 * Returns a fixed name for the location confirmation locations state.
 */
package com.caldano.gritty.ui.reserve

internal object LocationConfirmationLocationsLabel : () -> String {
    override fun invoke(): String {
        return "LocationConfirmation.Locations"
    }
}
