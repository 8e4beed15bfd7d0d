/*
 * UI state carrying a text message; each instance logs its creation.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2.logCreate

data class Message(val text: String) : UiState() {
    init {
        logCreate()
    }
}
