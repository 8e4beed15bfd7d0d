/*
 * A sealed state hierarchy with one Loading object; the base init and Loading's init both log.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Logger

sealed class CommunicationSettingsState {

    init {
        Logger.logCreate()
    }

    object Loading : CommunicationSettingsState() {
        init {
            Logger.logCreate()
        }
    }
}
