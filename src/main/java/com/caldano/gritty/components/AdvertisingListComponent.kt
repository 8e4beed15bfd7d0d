package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_advertisement_list)
data class AdvertisingListComponent(val components: List<a_2>) : a_2 {

    override val id: String

    init {
        Analytics.logger.logInit()
        // The id is the class name, so all instances share one id.
        id = AdvertisingListComponent::class.java.name
    }

    override fun a(otherComponent: Any): Boolean {
        Analytics.logger.logDebug()
        // The data-class equals compares the components lists element by element; any other type
        // gives null and so false.
        return (otherComponent as? AdvertisingListComponent) == this
    }

}
