package com.caldano.gritty.about

import com.caldano.gritty.util.Analytics

/**
 * The subclasses are singleton objects, so each init log runs once, on first use, not on every
 * submit.
 */
sealed class CommunicationSettingsAction {
    init {
        Analytics.Logger.logVerbose()
    }

    object InitAction : CommunicationSettingsAction() {
        init {
            Analytics.Logger.logVerbose()
        }
    }

    object LoadAccountAction : CommunicationSettingsAction() {
        init {
            Analytics.Logger.logVerbose()
        }
    }
}
