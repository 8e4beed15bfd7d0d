/*
 * Carries the id of a tapped row from a view holder to its event sink.
 */
package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2

data class RowLabelSelected(val id: String) {
    init {
        Logger2.logCreate()
    }
}
