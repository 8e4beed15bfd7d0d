/*
 * Models a dialog's state as one of three cases, each logging its own creation: a wrapped UI
 * state, an error message, or built components.
 */
package com.caldano.gritty.geocheckin

import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.util.UiState
import com.caldano.gritty.util.logging.Logger2

sealed class DialogState {
    data class ViewState(val viewState: UiState) : DialogState() {
        init {
            Logger2.logCreate()
        }
    }

    data class ErrorState(val message: String) : DialogState() {
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Both fields have defaults, so BuildComponents() needs no arguments.
     */
    data class BuildComponents(val spot: Spot? = null, val addOnsText: String = "") :
        DialogState() {
        init {
            Logger2.logCreate()
        }
    }
}
