package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_upcoming_reservations)
data class UpcomingReservationsComponent(val count: Int) : a_2 {

    override val id: String

    init {
        Analytics.logger.logInit()
        // The id is the class name, so every instance shares one id.
        id = UpcomingReservationsComponent::class.java.name
    }

    /**
     * Only count is compared; any other type gives null, which never equals an Int, so the result
     * is false.
     */
    override fun a(otherComponent: Any): Boolean {
        Analytics.logger.logDebug()
        return (otherComponent as? UpcomingReservationsComponent)?.count == count
    }
}
