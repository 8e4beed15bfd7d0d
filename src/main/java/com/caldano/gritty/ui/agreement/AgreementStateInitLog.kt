/*
 * Singleton function object returning the fixed text "AgreementState.Init" on each call.
 */
package com.caldano.gritty.ui.agreement

internal object AgreementStateInitLog : () -> String {
    override fun invoke() = "AgreementState.Init"
}
