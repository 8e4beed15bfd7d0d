package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.product_sections_header)
data class ProductSectionHeaderComponent(val productSection: ProductSection) : a_2 {
    init {
        Logger.logCreation()
    }
    /**
     * The id is the section id, but sameness below looks only at the section name.
     */
    private val componentId = productSection.id
    override fun getId(): String {
        return componentId
    }

    // Same component when the section names match
    override fun a(otherComponent: Any): Boolean {
        Logger.logCheck()
        // Other section fields can change while the header still counts as the same.
        return productSection.name == (otherComponent as? ProductSectionHeaderComponent)?.productSection?.name
    }

}
