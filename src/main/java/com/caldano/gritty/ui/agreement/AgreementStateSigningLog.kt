/*
 * Singleton function object returning the fixed text "AgreementState.Signing" on each call.
 */
package com.caldano.gritty.ui.agreement

internal object AgreementStateSigningLog : () -> String {
    override fun invoke() = "AgreementState.Signing"
}
