/*
 * Function object returning the fixed log text for the reserve modal success state.
 */
package com.caldano.gritty.ui.reserve

internal object ReserveModalSuccessLogMessage : () -> String {
    override fun invoke() = "ReserveModalState.SuccessState"
}
