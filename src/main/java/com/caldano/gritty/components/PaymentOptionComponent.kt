package com.caldano.gritty.components

import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.payment_option)
data class PaymentOptionComponent(
    val paymentOption: PaymentOption,
    val isSelected: Boolean
) : a_2 {
    init {
        Analytics.d()
    }

    override val id = paymentOption.id

    override fun a(otherComponent: Any): Boolean {
        Analytics.logCall()
        val otherPaymentOptionComponent = otherComponent as? PaymentOptionComponent

        // Only name, description and isSelected are compared, not id. A non-PaymentOptionComponent
        // gives false because null never equals isSelected.
        return otherPaymentOptionComponent?.paymentOption?.name == paymentOption.name &&
                otherPaymentOptionComponent?.paymentOption?.description == paymentOption.description &&
                otherPaymentOptionComponent?.isSelected == isSelected
    }
}
