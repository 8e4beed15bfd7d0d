/*
 * Function object that always returns a fixed navigate-back label string when invoked.
 */
package com.caldano.gritty.ui.buy

object NavigatorNavigateBackLabel : () -> String {
    override fun invoke(): String = "navigator.navigateBack"
}
