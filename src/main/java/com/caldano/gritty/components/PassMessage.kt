/*
 * Sealed set of pass messages, each carrying a message and a caption. Building a variant logs
 * twice, once from the base init and once from its own.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2

sealed class PassMessage(open val message: String, open val caption: String) {
    init {
        Logger2.logCreate()
    }

    data class NoPasses(override val message: String, override val caption: String) : PassMessage(message, caption) {
        init {
            Logger2.logCreate()
        }
    }

    data class PassesAvailable(override val message: String, override val caption: String) : PassMessage(message, caption) {
        init {
            Logger2.logCreate()
        }
    }
}
