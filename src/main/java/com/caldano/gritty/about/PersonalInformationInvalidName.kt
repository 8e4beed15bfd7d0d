/*
 * Returns the fixed label "PersonalInformationState.Invalid" whenever this function object is
 * invoked.
 */
package com.caldano.gritty.about

internal object PersonalInformationInvalidName : () -> String {
    override fun invoke(): String = "PersonalInformationState.Invalid"
}
