/*
 * Carries the home header's user name, completed class count and passes state together as one
 * component.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout
import com.caldano.gritty.components.PassMessage as ReservationModule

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
     * The id is the class name, so every instance of this component shares one id.
     */
    override val id: String = HomeHeaderComponent::class.java.name

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        // Data class equality compares all three constructor fields, so any change in name, count
        // or passes state counts as new content.
        return (otherComponent as? HomeHeaderComponent)?.let { it == this } ?: false
    }
}
