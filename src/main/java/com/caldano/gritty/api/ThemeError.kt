/*
 * Sealed error family with one singleton per theme colour case, where every case reports the same
 * fixed network-error message.
 */
package com.caldano.gritty.api

import com.caldano.gritty.util.logging.Logger2

sealed class ThemeError : IllegalStateException() {
    init {
        Logger2.logCreate()
    }

    private val errorMessage = "Uh Oh. It looks like a network error occurred."
    override val message: String get() = errorMessage

    /**
     * Because it is an object, this case is created and logged once, on first access.
     */
    object PrimaryColorError : ThemeError() {
        init {
            Logger2.logCreate()
        }
    }

    object SecondaryColorError : ThemeError() {
        init {
            Logger2.logCreate()
        }
    }
}
