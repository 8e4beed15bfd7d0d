/*
 * Returns the log text for the classes completed Error state.
 */
package com.caldano.gritty.about

object ClassesCompletedErrorLog : () -> String {
    override fun invoke(): String {
        return "ClassesCompletedState.Error"
    }
}
