/*
 * Returns a fixed placeholder text each time it is invoked.
 */
package com.caldano.gritty.ui.reserve

internal object FixmeLabel : () -> String {
    override fun invoke(): String {
        return "FIXME"
    }
}
