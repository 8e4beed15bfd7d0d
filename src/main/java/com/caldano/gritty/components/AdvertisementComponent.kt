package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.advertisement_item)
internal data class AdvertisementComponent(
    val advertisement: Advertisement,
    val screenMetrics: DeviceMetrics
) : a_2 {
    init {
        Logger.logCreation()
    }
    /**
     * The id is the class name, so every advertisement component has the same id.
     */
    private val componentId = AdvertisementComponent::class.java.name
    override fun getId(): String {
        return componentId
    }

    // Same component only when equal to this one
    override fun a(otherComponent: Any): Boolean {
        Logger.logCheck()
        // Data-class equality compares both the advertisement and the screen metrics.
        return (otherComponent as? AdvertisementComponent) == this
    }

}
