/*
 * Singleton function object returning the fixed text "AgreementState.Message" on each call.
 */
package com.caldano.gritty.ui.agreement

internal object AgreementStateMessageLog : () -> String {
    override fun invoke() = "AgreementState.Message"
}
