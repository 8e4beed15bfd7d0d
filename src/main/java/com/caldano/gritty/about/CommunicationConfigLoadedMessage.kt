/*
 * Supplies a fixed log-message string naming a loaded-config state through one shared static
 * instance.
 */
package com.caldano.gritty.about

internal class CommunicationConfigLoadedMessage : () -> String {
  override fun invoke(): String = "CommunicationSettingsState.ConfigLoaded"

  companion object {
    @JvmField
    val instance = CommunicationConfigLoadedMessage()
  }
}
