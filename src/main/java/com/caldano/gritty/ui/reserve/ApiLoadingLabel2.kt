/*
 * Holds a private function object that returns the fixed label text "ApiState.Loading".
 */
package com.caldano.gritty.ui.reserve

private object ApiLoadingLabel2 : () -> String {

    override fun invoke(): String {
        return "ApiState.Loading"
    }
}
