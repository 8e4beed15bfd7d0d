/*
 * A function object that always returns the fixed name of the Loading communication-settings
 * state.
 */
package com.caldano.gritty.about

object LoadingStateLog : () -> String {
    override fun invoke(): String = "CommunicationSettingsState.Loading"
}
