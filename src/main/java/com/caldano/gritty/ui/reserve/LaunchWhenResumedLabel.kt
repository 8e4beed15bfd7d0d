/*
 * A singleton function object that returns one fixed label string whenever invoked.
 */
package com.caldano.gritty.ui.reserve

object LaunchWhenResumedLabel : () -> String {
    override fun invoke(): String {
        return "lifecycleScope.launchWhenResumed"
    }
}
