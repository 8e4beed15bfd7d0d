/*
 * Returns the fixed label "ClassesCompletedState.Message" whenever this function object is
 * invoked.
 */
package com.caldano.gritty.about

internal object ClassesCompletedStateMessage : () -> String {
    override fun invoke(): String = "ClassesCompletedState.Message"
}
