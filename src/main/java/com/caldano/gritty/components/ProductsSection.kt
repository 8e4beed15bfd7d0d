/*
 * Holds a product list for one location as a list component.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.product_section_list)
data class ProductsSection(
    override val id: String,
    val products: List<Product>,
    val locationId: String
) : Component {

    init {
        logCreate()
    }

    /**
     * Content counts as the same only when the other is a ProductsSection with an equal product
     * list and location id; a different type makes other null, and products == null is then false.
     */
    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        val other = otherComponent as? ProductsSection
        return products == other?.products && other?.locationId == locationId
    }
}
