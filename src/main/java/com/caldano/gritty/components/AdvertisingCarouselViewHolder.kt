/*
 * Shows a snapping list of nested components inside one row. Construction attaches the injected
 * SnapHelper to the inner RecyclerView and sets the injected ComponentAdapter on it once. Each
 * bind only hands the adapter the current component list and makes the list visible, so rebinding
 * reuses the same adapter and helper.
 */
package com.caldano.gritty.components

import android.view.View
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder

class AdvertisingCarouselViewHolder(
    view: View,
    snapHelper: SnapHelper,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<AdvertisingListComponent>(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_advertising)
    init {
        logCreate()

        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = componentAdapter
    }

    override fun bind(previous: AdvertisingListComponent?, current: AdvertisingListComponent) {
        logDebug()
        componentAdapter.setComponents(current.components)
        recyclerView.visibility = VISIBLE
    }
}
