/*
 * Returns the log text for the classes completed Success state.
 */
package com.caldano.gritty.about

object ClassesCompletedSuccessLog : () -> String {
    override fun invoke(): String {
        return "ClassesCompletedState.Success"
    }
}
