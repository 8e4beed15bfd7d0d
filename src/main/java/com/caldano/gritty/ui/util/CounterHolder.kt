/*
 * Injectable holder whose value is fixed at zero; it only logs its creation.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class CounterHolder @Inject constructor() {
    val value = 0

    init {
        Logger2.logCreate()
    }
}
