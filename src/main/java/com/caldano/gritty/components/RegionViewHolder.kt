/*
 * Binds a region row. It sets the region name and animates the arrow icon between 0 and 180
 * degrees over 300 ms, depending on isSelected. A click on the row layout sends RegionSelected
 * when the region is not selected and Unselected when it already is. Clicks therefore toggle the
 * selection through the sink rather than by changing the view directly.
 */
package com.caldano.gritty.components

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldano.gritty.locationselect.SelectionState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.util.logging.Logger2 as Analytics

class RegionViewHolder(
    view: View,
    private val eventSender: EventSink<SelectionState>
) : ComponentViewHolder<RegionSelectComponent>(view) {
    init {
        Logger2.logDebug()
    }

    val regionTextView by lazy {
        view.findViewById<TextView>(R.id.text_region)
    }

    val regionLayout by lazy {
        view.findViewById<ConstraintLayout>(R.id.region_layout)
    }

    private val arrowIcon by lazy {
        view.findViewById<ImageView>(R.id.arrow_icon)
    }

    override fun bind(
        previous: RegionSelectComponent?,
        current: RegionSelectComponent
    ) {
        Logger2.logMethod()

        regionTextView.text = current.region.name

        val startRotation: Float
        val endRotation: Float

        // For example, a selected row rotates from 0 to 180, leaving the arrow flipped, while an
        // unselected row rotates from 180 to 0. The animation restarts from its start value on
        // every bind, even when isSelected is unchanged, because previous is never checked.
        when (current.isSelected) {
            true -> {
                // selected
                startRotation = 0f
                endRotation = 180f
            }
            false -> {
                // not selected
                startRotation = 180f
                endRotation = 0f
            }
        }

        // animate arrow icon
        ObjectAnimator.ofFloat(arrowIcon, View.ROTATION, startRotation, endRotation).apply {
            duration = 300
        }.start()

        regionLayout.setOnClickListener {
            Analytics.logInfo { "CLICK: regionView" }

            // This uses the isSelected value captured at bind time, so a rebind must happen before
            // the next click can toggle back.
            when (current.isSelected) {
                false -> {
                    Analytics.logInfo { "postEvent RegionDialogSelectionState.RegionSelected(${current.region})" }
                    eventSender.send(SelectionState.RegionSelected(current.region))
                }
                true -> {
                    Analytics.logInfo { "postEvent RegionDialogSelectionState.RegionDeSelected" }
                    eventSender.send(SelectionState.Unselected)
                }
            }
        }
    }
}
