/*
 * Private singleton that returns "ReserveModalState.SpotsUpdated" when invoked as a function.
 */
package com.caldano.gritty.ui.reserve

private object ReserveModalSpotsUpdatedName : () -> String {
    override fun invoke(): String {
        return "ReserveModalState.SpotsUpdated"
    }
}
