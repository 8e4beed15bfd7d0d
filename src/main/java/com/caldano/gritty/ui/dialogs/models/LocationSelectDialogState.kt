package com.caldano.gritty.ui.dialogs.models

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.logging.Logger2
import g.c.a.a_2

/**
 * Building any subclass logs twice: this base init runs first, then the subclass's own init.
 */
sealed class LocationSelectDialogState {
    init {
        Logger2.logConstructed()
    }
    class Loading(val components: ArrayList<a_2>) : LocationSelectDialogState(){
        init {
            Logger2.logConstructed()
        }
    }
    class Error(val components: ArrayList<a_2>) : LocationSelectDialogState(){
        init {
            Logger2.logConstructed()
        }
    }

    class Valid(val components: ArrayList<a_2>) : LocationSelectDialogState(){
        init {
            Logger2.logConstructed()
        }
    }

    /**
     * Nested only: it does not extend LocationSelectDialogState, and location may be null.
     */
    class ConfirmedLocation(val location: Location?) {
        init {
            Logger2.logConstructed()
        }
    }
}
