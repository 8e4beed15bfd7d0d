/*
 * Returns the log text for the personal information Init state.
 */
package com.caldano.gritty.about

object PersonalInformationInitLog : () -> String {
    override fun invoke(): String = "PersonalInformationState.Init"
}
