/*
 * Supplies fixed log messages for tracking settings states as no-argument lambdas: one object and
 * three internal values.
 */
package com.caldano.gritty.locationselect

object TrackingSettingsInitLog: () -> String {
    override fun invoke(): String = "TrackingSettingsState.Init"
}

internal val MessageStateLog = { "TrackingSettingsState.Message" }
internal val UpdateComponentsLog = { "TrackingSettingsState.UpdateComponents" }
internal val FinishStateLog = { "TrackingSettingsState.Finish" }
