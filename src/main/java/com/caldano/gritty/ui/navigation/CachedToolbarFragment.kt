/*
 * Declares a ToolbarFragment that adds one abstract initViews() hook for subclasses.
 */
package com.caldano.gritty.ui.navigation

abstract class CachedToolbarFragment : ToolbarFragment() {
    abstract fun initViews()
}
