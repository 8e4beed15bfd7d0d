package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.product_card)
public data class ProductCardComponent(val product: Product, val locationId: String) : a_2 {

    init {
        Logger.logCreate()
    }

    private val productId = product.id

    override fun a(otherComponent: Any): Boolean {
        Logger.logDebug()
        val other = otherComponent as? ProductCardComponent
        // The same product at a different locationId counts as different content. getId uses only
        // the product id, so both cards share an id.
        return other != null && product == other.product && other.locationId == locationId
    }

    override fun getId(): String = productId
}
