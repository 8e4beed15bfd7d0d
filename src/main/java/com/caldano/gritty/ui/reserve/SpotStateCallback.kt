/*
 * Implementers keep a mutable SpotState and receive possibly null results through onResult.
 */
package com.caldano.gritty.ui.reserve

interface SpotStateCallback {
    var state: SpotState

    fun onResult(spotState: SpotState?)
}
