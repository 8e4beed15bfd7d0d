/*
 * A list item for the upcoming-reservations layout that carries a count. Every instance shares the
 * class name as its id, and isContentSame returns true only when the other object is this type
 * with an equal count.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_upcoming_reservations)
data class UpcomingReservationsComponent(val count: Int) : Component {

    override val id: String

    init {
        Logger2.logCreate()
        id = UpcomingReservationsComponent::class.java.name
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        return (otherComponent as? UpcomingReservationsComponent)?.count == count
    }
}
