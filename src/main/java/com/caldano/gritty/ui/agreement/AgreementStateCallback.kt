/*
 * Receives every AgreementState that either state machine reports.
 */
package com.caldano.gritty.ui.agreement

interface AgreementStateCallback {
    fun onStateChanged(state: AgreementState)
}
