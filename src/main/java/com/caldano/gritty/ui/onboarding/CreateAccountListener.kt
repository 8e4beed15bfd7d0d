/*
 * Callback through which an AccountState event is delivered to an implementer.
 */
package com.caldano.gritty.ui.onboarding

import com.caldano.gritty.account2.AccountState

interface CreateAccountListener {
    fun onEvent(event: AccountState)
}
