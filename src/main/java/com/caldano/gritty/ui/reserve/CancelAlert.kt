/*
 * Immutable holder of alert texts and an optional affirm callback; every construction calls
 * Logger2.logCreate.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

data class CancelAlert(
    val title: String,
    val message: String,
    val cancelText: String?,
    val affirmAction: (() -> Unit)?,
    val affirmText: String
) {
    init {
        Logger2.logCreate()
    }
}
