package com.caldano.gritty.about

/**
 * This model is used to keep track of the expanded state of items.
 *
 * */
abstract class ExpansionState {
    /**
     * Mutable, so an item's expanded flag can be toggled in place.
     */
    abstract var isOn: Boolean

    /**
     * The same on/off value, as the switch row reads and writes it.
     */
    var isExpanded: Boolean
        get() = isOn
        set(value) { isOn = value }
}
