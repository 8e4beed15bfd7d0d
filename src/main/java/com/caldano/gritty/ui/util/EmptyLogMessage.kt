/*
 * A single shared message lambda that always returns empty text for log calls.
 */
package com.caldano.gritty.ui.util

internal object EmptyLogMessage : () -> String {
    override fun invoke(): String = ""
}
