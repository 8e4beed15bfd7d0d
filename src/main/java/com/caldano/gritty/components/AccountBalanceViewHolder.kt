/*
 * Shows an AccountBalanceComponent by writing its total amount and its currency into two text
 * labels.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class AccountBalanceViewHolder(view: View) : ComponentViewHolder<AccountBalanceComponent>(view) {
    init {
        Logger.logCreate()
    }

    /**
     * Each label is looked up on its first use and then reused for later binds of this holder.
     */
    private val amountView by lazy {
        view.findViewById<TextView>(R.id.label_account_balance_amount)
    }
    private val currencyView by lazy {
        view.findViewById<TextView>(R.id.label_currency)
    }

    override fun bind(previous: AccountBalanceComponent?, current: AccountBalanceComponent) {
        Logger.logDebug()
        // The previous component is ignored, and both labels are set again on every bind.
        amountView.text = current.accountBalance.amountTotal
        currencyView.text = current.accountBalance.currency
    }
}
