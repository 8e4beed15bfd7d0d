/*
 * A singleton no-argument function that always returns one constant API success label.
 */
package com.caldano.gritty.ui.buy

internal object ApiSuccessMessage : () -> String {
    override fun invoke(): String = "ApiState.Success"
}
