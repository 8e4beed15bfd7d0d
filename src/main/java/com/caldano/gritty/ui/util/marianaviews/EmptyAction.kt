/*
 * A callback object that does nothing when invoked, for wherever a no-argument action is required.
 */
package com.caldano.gritty.ui.util.marianaviews

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
