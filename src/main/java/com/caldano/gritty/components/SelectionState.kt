/*
 * Two-valued flag marking an item as selected or unselected.
 */
package com.caldano.gritty.components

enum class SelectionState {
    SELECTED, UNSELECTED
}
