/*
 * Function object that returns the fixed text "CommunicationSettingsState.UpdateSuccess" whenever
 * it is invoked.
 */
package com.caldano.gritty.about

internal object CommunicationSettingsUpdateSuccessMessage : () -> String {
    override fun invoke() = "CommunicationSettingsState.UpdateSuccess"
}
