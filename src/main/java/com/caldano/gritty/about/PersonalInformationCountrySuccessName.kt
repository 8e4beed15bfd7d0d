/*
 * Returns the fixed label "PersonalInformationState.CountrySuccess" whenever this function object
 * is invoked.
 */
package com.caldano.gritty.about

internal object PersonalInformationCountrySuccessName : () -> String {
    override fun invoke(): String = "PersonalInformationState.CountrySuccess"
}
