/*
 * Shows a product section's name as a list header. The header TextView is looked up once on first
 * use, and each bind writes current.productSection.name into it without reading the previous
 * component.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class ListHeaderViewHolder(private val rootView: View)
    : ComponentViewHolder<ProductSectionHeaderComponent>(rootView) {

    init {
        Logger2.logCreate()
    }

    val headerView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_header) as TextView
    }

    override fun bind(previous: ProductSectionHeaderComponent?, current: ProductSectionHeaderComponent) {
        Logger2.logDebug()

        headerView.text = current.productSection.name
    }
}
