/*
 * Wraps a cancellation message as a label. Two instances are equal exactly when their labels
 * match, and the hash comes from the label so it agrees with equals.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2 as Logger

/**
 * A [LabeledBase] carrying the message shown when a reservation was cancelled.
 */
class ReservationCancelled(private val message: String): LabeledBase(message) {
    init {
        Logger.logCreate()
    }

    override val label: String
        get() = message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationCancelled) return false

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "ReservationCancelled(message=$label)"
    }
}
