/*
 * Two values for whether a section is shown expanded or collapsed.
 */
package com.caldano.gritty.components

enum class ExpandState {
    EXPANDED, COLLAPSED
}
