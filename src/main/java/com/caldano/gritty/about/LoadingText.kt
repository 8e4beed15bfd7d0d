package com.caldano.gritty.about

/** Supplies the log text for the communication settings loading state. */
internal object LoadingText : () -> String {
    override fun invoke(): String = "CommunicationSettingsState.Loading"
}
