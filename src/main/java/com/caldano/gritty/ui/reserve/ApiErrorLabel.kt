/*
 * Holds a private function object that returns the fixed label text "ApiState.Error".
 */
package com.caldano.gritty.ui.reserve

private object ApiErrorLabel : () -> String {

    override fun invoke(): String {
        return "ApiState.Error"
    }
}
