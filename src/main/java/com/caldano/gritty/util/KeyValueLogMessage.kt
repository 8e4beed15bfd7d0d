/*
 * A lazy log message, such as "key=theme, value=null", formatted only when invoked.
 */
package com.caldano.gritty.util

class KeyValueLogMessage(private val key: String, private val value: Any?): () -> String {

    override fun invoke(): String {
        return "key=$key, value=$value"
    }
}
