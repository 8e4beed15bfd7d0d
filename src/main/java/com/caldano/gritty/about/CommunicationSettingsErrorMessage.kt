/*
 * Function object that returns the fixed text "CommunicationSettingsState.Error" whenever it is
 * invoked.
 */
package com.caldano.gritty.about

internal object CommunicationSettingsErrorMessage : () -> String {
    override fun invoke() = "CommunicationSettingsState.Error"
}
