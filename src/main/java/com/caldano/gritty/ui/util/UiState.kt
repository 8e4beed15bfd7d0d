/*
 * Sealed base for UI states; each subclass instance runs this init block and logs its creation.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

sealed class UiState{

    init {
        Logger2.logCreate()
    }
}
