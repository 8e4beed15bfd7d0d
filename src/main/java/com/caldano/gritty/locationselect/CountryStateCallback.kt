package com.caldano.gritty.locationselect

/**
 * Receives every state CountryStateMachine reports, including Cancel past the last page.
 */
interface CountryStateCallback {
    fun onAction(action: CountryDialogState)
}
