/*
 * Data for a product detail header in a component list, tied to its layout by the annotation;
 * content equality depends only on the product, so rows with equal products count as the same.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_product_detail_header)
data class ProductDetailHeaderComponent(
    override val id: String,
    val product: Product
) : Component {

    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        return (otherComponent as? ProductDetailHeaderComponent)?.product == product
    }
}
