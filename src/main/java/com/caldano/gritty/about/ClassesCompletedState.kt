/*
 * A sealed state with one object, Completed; creating it logs twice, first the parent, then the
 * object.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2

internal sealed class ClassesCompletedState {
    init {
        Logger2.logCreate()
    }

    object Completed : ClassesCompletedState() {
        init {
            Logger2.logCreate()
        }
    }
}
