package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2.logCreate
import g.c.a.a_2

/**
 * A UiState that carries an updated component list. Creation is logged.
 */
data class ComponentsUpdated(val components: List<a_2>) : UiState() {
    init {
        logCreate()
    }
}
