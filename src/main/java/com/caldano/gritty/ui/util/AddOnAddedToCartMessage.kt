/*
 * Wraps a message string as a LabeledBase whose label is that string; equality, hash code and text
 * form all depend only on the label, so two instances with the same message are interchangeable.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

class AddOnAddedToCartMessage(private val message: String) : LabeledBase(message) {

    init {
        Logger2.logCreate()
    }

    override val label: String
        get() = message

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Only another AddOnAddedToCartMessage counts as equal; a different message type with
            // the same text is not.
            other is AddOnAddedToCartMessage && label == other.label -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun toString(): String {
        return "AddOnAddedToCart(message=$label)"
    }
}
