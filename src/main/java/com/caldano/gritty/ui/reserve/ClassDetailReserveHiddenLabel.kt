/*
 * Holds a private function object returning the Hidden reserve-button state label text.
 */
package com.caldano.gritty.ui.reserve

private object ClassDetailReserveHiddenLabel : () -> String {

    override fun invoke(): String {
        return "ClassDetailState.ReserveButtonState.Hidden"
    }
}
