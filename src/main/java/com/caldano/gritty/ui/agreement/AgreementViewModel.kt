/*
 * Holds the pending agreement's signing details in one process-wide object that the view model
 * hands out through state. Every view model instance reads and writes the same fields, which
 * outlive any single view model, and only reset() returns them to their defaults.
 */
package com.caldano.gritty.ui.agreement

import androidx.lifecycle.ViewModel
import com.caldano.gritty.repository.models.PendingAgreementSignature
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug

class AgreementViewModel : ViewModel() {

    init {
        logCreate()
    }

    val state: PendingAgreementInfo
        get() {
            logDebug()
            return PendingAgreementInfo
        }

    object PendingAgreementInfo {
        init {
            logCreate()
        }

        var signed = false
        var pendingSignatures = mutableListOf<PendingAgreementSignature>()
            private set
        var pageCount = 0
        var signatureKey = "0"
        var signerName = "0"
        var signatureDate = "0"
        var signatureCount = 0
        var pageIndex = 0
        var note = ""
        var amount = "0"
        var tax = "0"
        /**
         * This is a constant, so reset() leaves it unchanged.
         */
        val signatureFileName = "MT_signature.png"

        fun reset() {
            logDebug()

            signed = false
            // A new list is assigned rather than the old one cleared, so a list reference taken
            // before the reset keeps its old entries.
            pendingSignatures = mutableListOf()
            pageCount = 0
            signatureKey = "0"
            signerName = "0"
            signatureDate = "0"
            signatureCount = 0
            pageIndex = 0
            note = ""
            amount = "0"
            tax = "0"
        }
    }
}
