package com.caldano.gritty.api.models

/**
 * One entry of the payments list a checkout sends (PaymentsForm): a saved card or the account
 * balance (SavedPaymentForm), or a card entered once (OneTimePaymentForm).
 */
interface PaymentForm
