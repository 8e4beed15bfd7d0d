/*
 * UI state holding a list of components; each instance logs itself when constructed.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2.logCreate
import lib.components.adapter.Component

data class ComponentsUpdated(val components: List<Component>) : UiState() {
    init {
        logCreate()
    }
}
