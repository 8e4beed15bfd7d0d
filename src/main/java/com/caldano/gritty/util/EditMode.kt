/*
 * Chooses how the edit extension writes a SharedPreferences change: apply() runs asynchronously
 * and commit() runs synchronously.
 */
package com.caldano.gritty.util

enum class EditMode {
    APPLY,
    COMMIT
}
