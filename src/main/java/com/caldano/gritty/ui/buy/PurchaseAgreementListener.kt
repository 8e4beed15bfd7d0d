package com.caldano.gritty.ui.buy

/**
 * The card form's callback: CreditCardStateMachine sets the state, the form renders it.
 */
interface PurchaseAgreementListener {
    var state: BuyState4
}
