/*
 * Returns the same constant label each time it is invoked as a no-argument function.
 */
package com.caldano.gritty.about

internal object PersonalInformationStateMessage : () -> String {
    override fun invoke() = "PersonalInformationState.Message"
}
