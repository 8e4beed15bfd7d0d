/*
 * Holds a private function object returning the Visible reserve-button state label text.
 */
package com.caldano.gritty.ui.reserve

private object ClassDetailReserveVisibleLabel : () -> String {

    override fun invoke(): String {
        return "ClassDetailState.ReserveButtonState.Visible"
    }
}
