package com.caldano.gritty.components

import android.view.View
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.caldano.gritty.util.logging.Logger.logDebug
import com.caldano.gritty.util.logging.Logger.logInit
import com.caldano.sofit305.R
import lib.component.adapter.ComponentAdapter
import lib.component.adapter.ComponentViewHolder

class AdvertisingCarouselViewHolder(
    view: View,
    snapHelper: SnapHelper,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<AdvertisingListComponent>(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_advertising)
    init {
        logInit()

        // Snapping and the adapter are attached once per holder. Each bind only swaps the
        // component list.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = componentAdapter
    }

    override fun bind(previous: AdvertisingListComponent?, current: AdvertisingListComponent) {
        logDebug()
        // The whole list is replaced by current.components on every bind, then the list is made
        // visible.
        componentAdapter.setComponents(current.components)
        recyclerView.visibility = VISIBLE
    }
}
