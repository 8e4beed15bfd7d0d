/*
 * Contract the state machine uses to push each dialog state to its host.
 */
package com.caldano.gritty.locationselect

interface CountryStateCallback {
    var state: CountryDialogState

    fun onAction(action: CountryDialogState)
}
