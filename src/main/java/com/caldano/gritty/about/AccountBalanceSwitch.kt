package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Analytics

/**
 * isOn reads and writes the private enabled field.
 */
sealed class AccountBalanceSwitch(private var enabled: Boolean): ExpansionState() {

    init {
        Analytics.logCreate()
    }

    override var isOn: Boolean
        get() = enabled
        set(value) { enabled = value }

    /**
     * This isOn has its own backing field, so enabled keeps only the constructor value.
     */
    data class AccountBalanceSwitchSettings(override var isOn: Boolean): AccountBalanceSwitch(isOn) {
        init {
            Analytics.logCreate()
        }
    }

}
