/*
 * Two values for whether something is shown or hidden.
 */
package com.caldano.gritty.ui.util

enum class Visibility {
    SHOW, HIDE
}
