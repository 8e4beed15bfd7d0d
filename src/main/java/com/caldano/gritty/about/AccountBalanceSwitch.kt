/*
 * Holds an on/off Boolean as an ExpansionState. The base keeps it in a private field behind isOn.
 * The settings subclass overrides isOn with its own public enabled, so its setter leaves the base
 * field at its constructor value.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class AccountBalanceSwitch(private var enabled: Boolean): ExpansionState() {

    init {
        Analytics.logCreate()
    }

    override var isOn: Boolean
        get() = enabled
        set(value) { enabled = value }

    /**
     * The switch's value is enabled; isOn reads and writes it.
     */
    data class AccountBalanceSwitchSettings(var enabled: Boolean): AccountBalanceSwitch(enabled) {
        override var isOn: Boolean
            get() = enabled
            set(value) { enabled = value }

        init {
            Analytics.logCreate()
        }
    }

}
