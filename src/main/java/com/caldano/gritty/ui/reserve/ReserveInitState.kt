/*
 * Start state that carries a class id; building Init calls the logger twice, base first.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

// Every state logs its creation.
sealed class ReserveInitState {
    init {
        Logger2.logDebug()
    }

    data class Init(val classId: String) : ReserveInitState() {
        init {
            Logger2.logDebug()
        }
    }
}
