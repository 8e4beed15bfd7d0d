/*
 * Returns a fixed name for the location confirmation regions state.
 */
package com.caldano.gritty.ui.reserve

internal object LocationConfirmationRegionsLabel : () -> String {
    override fun invoke(): String {
        return "LocationConfirmation.Regions"
    }
}
