/*
 * A lazy log message naming an EditMode, such as "SharedPreference -> COMMIT", built only when
 * invoked.
 */
package com.caldano.gritty.util

class EditModeLogMessage(private val editMode: EditMode): () -> String {

    override fun invoke(): String {
        return "SharedPreference -> ${editMode.name}"
    }
}
