/*
 * The two looks a ButtonComponent can take; ACCENT is its default.
 */
package com.caldano.gritty.components

enum class ButtonStyle {
    ACCENT, GRAY
}
