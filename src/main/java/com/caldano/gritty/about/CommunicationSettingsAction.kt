/*
 * Defines the only two actions the communication settings screen submits to its state machine,
 * InitAction and LoadAccountAction; each singleton logs verbosely when first created.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2

sealed class CommunicationSettingsAction {
    init {
        Logger2.logVerbose()
    }

    object InitAction : CommunicationSettingsAction() {
        init {
            Logger2.logVerbose()
        }
    }

    object LoadAccountAction : CommunicationSettingsAction() {
        init {
            Logger2.logVerbose()
        }
    }
}
