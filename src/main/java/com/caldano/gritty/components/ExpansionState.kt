/*
 * Two states that StrictlyNecessaryViewHolder sends when its header is toggled.
 */
package com.caldano.gritty.components

public enum class ExpansionState {
    EXPANDED,
    COLLAPSED,
}
