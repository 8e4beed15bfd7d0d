/*
 * Singleton function object returning the fixed text "AgreementState.SigningSuccess" on each call.
 */
package com.caldano.gritty.ui.agreement

internal object AgreementStateSigningSuccessLog : () -> String {
    override fun invoke() = "AgreementState.SigningSuccess"
}
