package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger

/**
 * Completed is the only subtype.
 */
internal sealed class ClassesCompletedState {
    init {
        Logger.logInit()
    }

    /**
     * Created once, and the parent's init logs first.
     */
    object Completed : ClassesCompletedState() {
        init {
            Logger.logInit()
        }
    }
}
