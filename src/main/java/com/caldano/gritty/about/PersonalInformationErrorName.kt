/*
 * Returns the fixed label "PersonalInformationState.Error" whenever this function object is
 * invoked.
 */
package com.caldano.gritty.about

internal object PersonalInformationErrorName : () -> String {
    override fun invoke(): String = "PersonalInformationState.Error"
}
