package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import lib.components.core.Component
import lib.components.core.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_home_header)
data class HomeHeaderComponent(
    val userName: String?,
    val completedClasses: Int,
    val passesState: ReservationModule
) : Component {

    init {
        Logger.logCreate()
    }

    /**
     * Every instance shares this fixed id, so a list holds at most one home header and diffing
     * always matches them to each other.
     */
    override val id: String = HomeHeaderComponent::class.java.name

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Data-class equality compares the three constructor properties only.
        return (otherComponent as? HomeHeaderComponent)?.let { it == this } ?: false
    }
}
