/*
 * Wraps a message string as a LabeledBase whose label is that string; equality, hash code and text
 * form all depend only on the label, so equal messages hash alike.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

class TrackingInformationMessage(private val message: String) : LabeledBase(message) {

    init {
        Logger2.logCreate()
    }

    override val label: String
        get() = message

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Only another TrackingInformationMessage counts as equal; another message type
            // carrying the same text does not.
            other is TrackingInformationMessage && label == other.label -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "TrackingInformationMessage(message=$label)"
    }
}
