/*
 * Holds a private function object that returns the fixed label text "ApiState.Success".
 */
package com.caldano.gritty.ui.reserve

private object ApiSuccessLabel2 : () -> String {

    override fun invoke(): String {
        return "ApiState.Success"
    }
}
