/*
 * Wraps a product and a location id as an adapter component keyed by the product id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.product_card)
public data class ProductCardComponent(val product: Product, val locationId: String) : Component {

    init {
        Logger.logCreate()
    }

    /**
     * Captured once at construction; id returns it.
     */
    private val productId = product.id

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        val other = otherComponent as? ProductCardComponent
        // Both fields must match. For example, the same product shown for a different locationId
        // counts as changed content.
        return other != null && product == other.product && other.locationId == locationId
    }

    override val id: String get() = productId
}
