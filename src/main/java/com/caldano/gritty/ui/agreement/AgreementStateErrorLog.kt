/*
 * Singleton function object returning the fixed text "AgreementState.Error" on each call.
 */
package com.caldano.gritty.ui.agreement

internal object AgreementStateErrorLog : () -> String {
    override fun invoke() = "AgreementState.Error"
}
