/*
 * Log-message supplier reporting the new isAMinor value being set on userSettings.
 */
package com.caldano.gritty.account

private class UpdateUserMinorLog(private val isMinor: Boolean) : () -> String {
    override fun invoke(): String = "updateCurrentUser: updating userSettings.isAMinor -> $isMinor"
}
