/*
 * Represents a product section header row. It is keyed by the section's id and treated as
 * unchanged when the section names are equal.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.product_sections_header)
data class ProductSectionHeaderComponent(val productSection: ProductSection) : Component {
    init {
        Logger2.logCreate()
    }
    private val componentId = productSection.id
    override val id: String get() {
        return componentId
    }

    // Same component when the section names match
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // A non-header makes the right side null, so the match fails for any non-null name. Other
        // section fields are not compared.
        return productSection.name == (otherComponent as? ProductSectionHeaderComponent)?.productSection?.name
    }

}
