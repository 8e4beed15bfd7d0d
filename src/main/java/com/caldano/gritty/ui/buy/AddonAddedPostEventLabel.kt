/*
 * Function object that always returns the same fixed label string when invoked.
 */
package com.caldano.gritty.ui.buy

object AddonAddedPostEventLabel : () -> String {
    override fun invoke(): String = "postEvent AddonAddedToCart"
}
