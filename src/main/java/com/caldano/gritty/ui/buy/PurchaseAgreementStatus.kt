/*
 * Enumerates purchase agreement states, with singular and plural forms for both pending and
 * signed.
 */
package com.caldano.gritty.ui.buy

enum class PurchaseAgreementStatus {
    UNKNOWN,
    NO_PURCHASE_AGREEMENTS_REQUIRED,
    PENDING_PURCHASE_AGREEMENTS,
    PENDING_PURCHASE_AGREEMENT,
    PURCHASE_AGREEMENTS_SIGNED,
    PURCHASE_AGREEMENT_SIGNED,
}
