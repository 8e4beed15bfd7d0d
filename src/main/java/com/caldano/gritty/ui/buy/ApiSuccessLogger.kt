/*
 * Holds a private lambda that returns a fixed label for the success state.
 */
package com.caldano.gritty.ui.buy

private val ApiSuccessLogger: () -> String = {
    "ApiState.Success"
}
