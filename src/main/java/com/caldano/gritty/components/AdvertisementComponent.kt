/*
 * Describes one advertisement row for the list adapter. It carries the advertisement and the
 * device metrics, and data-class equality decides when the row must be rebound.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.advertisement_item)
data class AdvertisementComponent(
    val advertisement: Advertisement,
    val screenMetrics: DeviceMetrics
) : Component {
    init {
        Logger2.logCreate()
    }
    /**
     * Every instance takes the class name as its id, so all AdvertisementComponents share one id.
     */
    private val componentId = AdvertisementComponent::class.java.name
    override val id: String get() {
        return componentId
    }

    // Same component only when equal to this one
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // Data-class equality compares both advertisement and screenMetrics. A non-matching type
        // casts to null, which never equals this.
        return (otherComponent as? AdvertisementComponent) == this
    }

}
