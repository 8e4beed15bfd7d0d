/*
 * A sealed state type for a location-picking dialog, where Loading, Error and Valid each carry the
 * components to show and log their creation after the parent's init does.
 */
package com.caldano.gritty.ui.dialogs.models

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class LocationSelectDialogState {
    init {
        Logger2.logCreate()
    }
    class Loading(val components: ArrayList<Component>) : LocationSelectDialogState(){
        init {
            Logger2.logCreate()
        }
    }
    class Error(val components: ArrayList<Component>) : LocationSelectDialogState(){
        init {
            Logger2.logCreate()
        }
    }

    class Valid(val components: ArrayList<Component>) : LocationSelectDialogState(){
        init {
            Logger2.logCreate()
        }
    }

    /**
     * Holds a nullable location and does not extend the sealed type, so it is outside its
     * subtypes.
     */
    class ConfirmedLocation(val location: Location?) {
        init {
            Logger2.logCreate()
        }
    }
}
