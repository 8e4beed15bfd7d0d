/*
 * Function object that returns a fixed name string for the error state.
 */
package com.caldano.gritty.locationselect

internal object ErrorStateName : () -> String {
    override fun invoke(): String {
        return "TrackingSettingsState.Error"
    }
}
