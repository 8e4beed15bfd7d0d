/*
 * Binds a location row. It shows the location's name, sets the radio button's checked state from
 * isSelected and, when the surrounding frame is clicked, sends a LocationSelected event with that
 * location to the injected sink. Each of the three views is looked up lazily, once, on first use.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import com.caldano.gritty.locationselect.SelectionState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.util.logging.Logger2 as Analytics

class LocationViewHolder(
    view: View,
    private val eventSender: EventSink<SelectionState>
) : ComponentViewHolder<LocationSelectComponent>(view) {
    init {
        Logger2.logDebug()
    }

    val locationTextView by lazy {
        view.findViewById<TextView>(R.id.text_location)
    }

    val locationSelectClickable by lazy {
        view.findViewById<FrameLayout>(R.id.location_select_clickable)
    }

    val locationRadioButton by lazy {
        view.findViewById<RadioButton>(R.id.location_radio_button)
    }

    override fun bind(
        previous: LocationSelectComponent?,
        current: LocationSelectComponent
    ) {
        Logger2.logMethod()
        locationTextView.text = current.location.name
        locationRadioButton.isChecked = current.isSelected

        // The listener is replaced on every bind and captures current, so a click reports the
        // location last bound to this row rather than an earlier one.
        locationSelectClickable.setOnClickListener {
            Analytics.logInfo { "CLICK: locationView - postEvent RegionDialogSelectionState.LocationSelected(${current.location})" }
            eventSender.send(SelectionState.LocationSelected(current.location))
        }
    }
}
