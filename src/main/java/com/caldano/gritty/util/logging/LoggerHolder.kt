/*
 * Holds a no-op default for Logger2.reporter with the three-parameter shape Logger2 casts to.
 */
package com.caldano.gritty.util.logging

class LoggerHolder {

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun reportToSentryStub(throwable: Throwable?, tag: String, message: String) {
            // Intentionally does nothing
        }
    }
}
