/*
 * Picks the first instructor's name for display, or null when the list is empty.
 */
@file:JvmName("InstructorKt")

package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

fun List<Instructor>.toNamesDisplayString(): String? {
    Logger2.logDebug()
    return if (isNullOrEmpty()) {
        null
    } else {
        first().name
    }
}
