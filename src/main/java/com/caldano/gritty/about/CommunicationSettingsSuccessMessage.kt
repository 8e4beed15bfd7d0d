/*
 * Function object that returns the fixed text "CommunicationSettingsState.Success" whenever it is
 * invoked.
 */
package com.caldano.gritty.about

internal object CommunicationSettingsSuccessMessage : () -> String {
    override fun invoke() = "CommunicationSettingsState.Success"
}
