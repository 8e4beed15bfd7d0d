/*
 * Singleton LabeledBase built from an empty string, logging its creation on first access.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

object EmptyCheckInState: LabeledBase(""){
    init {
        Logger2.logCreate()
    }
}
