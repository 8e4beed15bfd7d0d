/*
 * Wraps a payment option and its selected flag as a list row, identified by the option's id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.payment_option)
data class PaymentOptionComponent(
    val paymentOption: PaymentOption,
    val isSelected: Boolean
) : Component {
    init {
        Logger2.logDebug()
    }

    override val id = paymentOption.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        val otherPaymentOptionComponent = otherComponent as? PaymentOptionComponent

        // Only the option's name and description and isSelected are compared; nothing else in the
        // option affects content. For another type, the last check compares null with a Boolean,
        // so the result is false even if the null name and description checks pass.
        return otherPaymentOptionComponent?.paymentOption?.name == paymentOption.name &&
                otherPaymentOptionComponent?.paymentOption?.description == paymentOption.description &&
                otherPaymentOptionComponent?.isSelected == isSelected
    }
}
