package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

/**
 * Sealed base of labeled messages.
 *
 * @param label a label identifying the type of message.
 */
sealed class LabeledBase(open val label: String) {
    /**
     * The label is open so subclasses can redeclare it as their own property.
     */
    init { Logger2.logCreate() }
}
