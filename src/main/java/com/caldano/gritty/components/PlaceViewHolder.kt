/*
 * Binds a place row from a BaseComponent, showing its spotInfo and a checkbox reflecting
 * isEnabled. A click on the clickable frame sends the opposite selection event through the event
 * sink. For a location component this is LocationSelected or LocationDeselected, and for a region
 * component it is RegionCheckSelected or RegionCheckDeselected. The click itself never changes the
 * checkbox; it changes only when bind runs again with a new component.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.caldano.gritty.locationselect.SelectionState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class PlaceViewHolder(
    view: View,
    private val eventSender: EventSink<SelectionState>,
) :
    ComponentViewHolder<BaseComponent>(view) {
    init {
        Logger.logCreate()
    }

    /**
     * Each lazy view is looked up on first access, normally the first bind, and then reused for
     * later binds of this holder.
     */
    val placeNameView: TextView by lazy { view.findViewById<TextView>(R.id.text_place_name) }

    val selectClickableView: FrameLayout by lazy {
        view.findViewById<FrameLayout>(R.id.place_select_clickable)
    }

    val checkBox: CheckBox by lazy { view.findViewById<CheckBox>(R.id.place_check_box) }

    override fun bind(previous: BaseComponent?, current: BaseComponent) {
        Logger.logDebug()
        placeNameView.text = current.spotInfo
        checkBox.isChecked = current.isEnabled
        // The listener is replaced on every bind, so it reads the component from the latest bind,
        // not an earlier one.
        selectClickableView.setOnClickListener {
            Logger.logInfo { "CLICK: placeView" }
            // This `when` lists only two subtypes, so a click on any other BaseComponent is logged
            // but sends no event.
            when (current) {
                is LocationCheckComponent -> {
                    when {
                        // The event is the opposite of the current flag: an enabled, checked
                        // location sends LocationDeselected, and an unchecked one sends
                        // LocationSelected.
                        current.isEnabled -> {
                            Logger.logInfo { "postEvent RegionDialogSelectionState.LocationDeSelected(${current.location})" }
                            eventSender.send(SelectionState.LocationDeselected(current.location))
                        }
                        else -> {
                            Logger.logInfo { "postEvent RegionDialogSelectionState.LocationSelected(${current.location})" }
                            eventSender.send(SelectionState.LocationSelected(current.location))
                        }
                    }
                }

                is RegionCheckComponent -> {
                    when {
                        current.isEnabled -> {
                            Logger.logInfo { "postEvent RegionDialogSelectionState.RegionCheckDeSelected(${current.region})" }
                            eventSender.send(SelectionState.RegionCheckDeselected(current.region))
                        }
                        else -> {
                            Logger.logInfo { "postEvent RegionDialogSelectionState.RegionCheckSelected(${current.region})" }
                            eventSender.send(SelectionState.RegionCheckSelected(current.region))
                        }
                    }
                }
            }
        }
    }
}
