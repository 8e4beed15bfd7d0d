/*
 * Singleton function object that returns the same fixed label text on every call.
 */
package com.caldano.gritty.ui.reserve

object ClassDetailInitLabel: (() -> String) {
    override fun invoke(): String {
        return "ClassDetailState.Init"
    }
}
