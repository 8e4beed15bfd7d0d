/*
 * Binds a SpotComponent into a spot row. It scales the row's horizontal padding by screen density
 * and styles the SpotView according to who holds the reservation. It then fills the spot name,
 * description and number labels. Views and resources are looked up lazily and cached per holder.
 */
package com.caldano.gritty.components

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.SpotView
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class SpotViewHolder(
    view: View,
    private val screenMetrics: DeviceMetrics
) : ComponentViewHolder<SpotComponent>(view) {

    init {
        Analytics.logCreate()
    }

    private val spotView: SpotView by lazy {
        view.findViewById<SpotView>(R.id.spot_view)
    }

    private val spotNameLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.label_spot_name)
    }

    private val spotNumberLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.label_spot_number)
    }

    private val resources: Resources by lazy {
        view.context.resources
    }

    override fun bind(previous: SpotComponent?, current: SpotComponent) {
        Analytics.logDebug()

        // The padding is treated as dp, multiplied by density and truncated, e.g. 16 at density
        // 2.75 gives 44 px.
        val horizontalPadding = (screenMetrics.density * current.horizontalPadding).toInt()

        itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        // For any owner other than USER or GUEST, the spot view's state is left unchanged by this
        // bind.
        when (current.spotType) {
            ReservationOwner.USER -> spotView.showInscribed()
            ReservationOwner.GUEST -> spotView.showSelected()
            else -> Unit
        }

        spotView.setPadding(12)
        spotView.text = current.spotName
        spotNameLabel.text = current.spotDescription
        // The format string receives the spot label first and the spot name second.
        spotNumberLabel.text = resources.getString(
            R.string.spot_number_label,
            current.spotLabel,
            current.spotName
        )
    }
}
