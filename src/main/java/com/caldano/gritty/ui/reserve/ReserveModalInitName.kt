/*
 * Private singleton that returns "ReserveModalState.Init" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ReserveModalInitName : () -> String {
    override fun invoke(): String {
        return "ReserveModalState.Init"
    }
}
