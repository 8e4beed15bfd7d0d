package com.caldano.gritty.about

/**
 * What the payment methods screen asks of its state machine.
 */
sealed class AccountPaymentMethodsAction {
    /**
     * Loads the account whose cards and balances the screen lists.
     */
    object Retrieve : AccountPaymentMethodsAction()
}
