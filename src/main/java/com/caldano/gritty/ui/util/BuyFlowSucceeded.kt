/*
 * Wraps a message string as a labeled value whose label, equality, hash code and text form all
 * come from that message, so two instances with the same message compare equal.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

class BuyFlowSucceeded(private val message: String) : LabeledBase(label = message) {
    init {
        Logger2.logCreate()
    }

    override val label: String
        get() = message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyFlowSucceeded) return false

        return label == other.label
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "BuyFlowSucceeded(message=$label)"
    }
}
