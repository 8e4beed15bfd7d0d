/*
 * A single UiState value for the ready state, with a log entry when it is created.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

object ReadyState: UiState(){

    init {
        Logger2.logCreate()
    }
}
