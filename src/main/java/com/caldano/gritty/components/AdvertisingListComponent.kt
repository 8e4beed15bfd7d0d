/*
 * Wraps a list of child components as a single item for the advertisement-list layout. Every
 * instance shares the class name as its id, and content sameness falls back to data-class equality
 * of the child list.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_advertisement_list)
data class AdvertisingListComponent(val components: List<Component>) : Component {

    override val id: String

    init {
        Logger2.logCreate()
        id = AdvertisingListComponent::class.java.name
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        return (otherComponent as? AdvertisingListComponent) == this
    }

}
