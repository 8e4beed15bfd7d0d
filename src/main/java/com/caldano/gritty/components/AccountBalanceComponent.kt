/*
 * Wraps an AccountBalance as a list component with the component_account_balance layout, keyed by
 * its currency.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_account_balance)
data class AccountBalanceComponent(
    val accountBalance: AccountBalance
) : Component {

    init {
        Logger.logCreate()
    }

    /**
     * Balances with a null currency all share this one fixed id.
     */
    override val id: String = accountBalance.currency ?: "AccountBalanceComponent_DEFAULT_CURRENCY_ID"

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Only amountTotal is compared, so a change of currency alone still counts as the same
        // content.
        return (otherComponent as? AccountBalanceComponent)?.accountBalance?.amountTotal ==
            this.accountBalance.amountTotal
    }
}
