/*
 * A singleton called as a no-argument function that always returns the fixed theme-sync error
 * text.
 */
package com.caldano.gritty.ui.launcher

object ThemeSyncErrorMessage : () -> String {
    override fun invoke(): String {
        return "themeSyncState ApiState.Error"
    }
}
