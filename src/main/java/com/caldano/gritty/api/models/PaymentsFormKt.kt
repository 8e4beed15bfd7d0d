/*
 * Picks one message to show from a PaymentsFormErrors: the first payment's type error, then its
 * method id error, then a non-field error, else a fixed network-error text.
 */
@file:JvmName("PaymentsFormKt")

package com.caldano.gritty.api.models

val PaymentsFormErrors.principalMessage: String
    get() {
        // Only the first payment's errors are checked; later entries are ignored.
        if (!this.paymentErrors.isNullOrEmpty()) {
            val paymentFormError = paymentErrors.first()

            if (!paymentFormError.paymentTypeErrors.isNullOrEmpty()) {
                return paymentFormError.paymentTypeErrors.first()
            }

            val nullableNameErrors = paymentFormError.paymentMethodErrors?.id
            if (!nullableNameErrors.isNullOrEmpty()) {
                return nullableNameErrors.first()
            }
        }

        if (!this.non_field_errors.isNullOrEmpty()) {
            return this.non_field_errors.first()
        }

        return "Uh Oh. It looks like a network error occurred."
    }
