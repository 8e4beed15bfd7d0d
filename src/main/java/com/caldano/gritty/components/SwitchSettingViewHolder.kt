/*
 * Binds a SwitchSettingComponent to a row holding a title and a switch, and forwards user toggles
 * to an EventSink. Each bind clears the old listener, shows the current label and state, then
 * installs a new listener. That listener writes the new value into the component's ExpansionState
 * and then sends the same object.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.caldano.gritty.about.ExpansionState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.util.logging.Logger2 as Logger

internal class SwitchSettingViewHolder(
    view: View,
    private val eventSender: EventSink<ExpansionState>
) : ComponentViewHolder<SwitchSettingComponent>(view) {

    init {
        Logger2.logCreate()
    }

    /**
     * Each view is looked up on first use and cached for later binds of this holder.
     */
    private val titleView by lazy { view.findViewById<TextView>(R.id.label_settings_title) }
    private val switchView by lazy { view.findViewById<SwitchCompat>(R.id.switch_settings) }

    override fun bind(prev: SwitchSettingComponent?, current: SwitchSettingComponent) {
        Logger2.logMethod()
        // Detach the listener so setting the initial state posts no event
        switchView.setOnCheckedChangeListener(null)
        titleView.text = current.label
        switchView.isChecked = current.setting.isExpanded

        // The lambda captures current. Because every bind replaces the listener, toggles always
        // act on the most recently bound component.
        switchView.setOnCheckedChangeListener { it, isChecked ->
            Logger.logInfo { "CHANGE: settingSwitch $isChecked" }
            // The shared setting is mutated in place before sending, so receivers see the new
            // isExpanded.
            current.setting.isExpanded = isChecked
            Logger.logInfo { "postEvent current.setting=${current.setting}" }
            eventSender.send(current.setting)
        }
    }

}
