/*
 * Singleton whose only behaviour is calling Logger2.isGrittyApp on first access.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

object Completion {
    init {
        Logger2.isGrittyApp()
    }
}
