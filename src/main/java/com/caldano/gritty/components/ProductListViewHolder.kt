/*
 * Shows a section's products as a nested list. The inner adapter is attached once at creation, and
 * each bind rebuilds that adapter's components from the current section.
 */
package com.caldano.gritty.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder

class ProductListViewHolder(
    view: View,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<ProductsSection>(view) {

    private val productListView = view.findViewById<RecyclerView>(R.id.recycler_view_products)

    init {
        logCreate()
        productListView.adapter = componentAdapter
    }

    override fun bind(previous: ProductsSection?, current: ProductsSection) {
        logDebug()
        // Replaces the inner list on every bind, turning each product into a ProductCardComponent
        // paired with the section's locationId.
        componentAdapter.setComponents(current.products.map {
            logInfo { "map: Product=$it" }
            ProductCardComponent(
                it,
                current.locationId
            )
        })
    }

}
