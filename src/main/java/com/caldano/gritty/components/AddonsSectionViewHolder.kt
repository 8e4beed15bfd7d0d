/*
 * Hosts a nested list of addon components inside one section row. Construction attaches the snap
 * helper to the inner RecyclerView and gives it the shared component adapter. Each bind replaces
 * that adapter's components with the current section's addons.
 */
package com.caldano.gritty.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder

class AddonsSectionViewHolder(view: View, snapHelper: PagerSnapHelper, private val componentAdapter: ComponentAdapter)
    : ComponentViewHolder<AddonsSectionComponent>(view) {

    private val addonsListView: RecyclerView = view.findViewById(R.id.recycler_view_addons_section)

    init {
        Logger2.logCreate()
        snapHelper.attachToRecyclerView(addonsListView)
        addonsListView.adapter = componentAdapter
    }

    override fun bind(previous: AddonsSectionComponent?, current: AddonsSectionComponent) {
        Logger2.logDebug()
        // The whole addons list is handed over on every bind; the previous component is not read.
        componentAdapter.setComponents(current.addons)
    }
}
