/*
 * Supplies a fixed log message; CurrentUserFlow logs it after storing the user id.
 */
package com.caldano.gritty.account

internal object FixmeLog : () -> String {
    override fun invoke(): String {
        return "FIXME"
    }
}
