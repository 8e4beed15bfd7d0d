/*
 * A singleton function object that returns one fixed state-label string whenever invoked.
 */
package com.caldano.gritty.ui.reserve

object ReserveModalInvalidLabel : () -> String {
    override fun invoke(): String {
        return "ReserveModalState.Invalid "
    }
}
