/*
 * Produces the same log text as UpdateUserMinorLog for a given flag.
 */
package com.caldano.gritty.account

private class UpdateUserMinorLogAlt(private val isMinor: Boolean) : () -> String {
    override fun invoke(): String = "updateCurrentUser: updating userSettings.isAMinor -> $isMinor"
}
