package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

/**
 * The strictly necessary tracking header: its title, its status text and whether its body is
 * shown (the arrow's direction).
 */
@ComponentLayout(layoutId = R.layout.component_tracking_settings_header)
data class TrackingSettingsHeaderComponent(
    override val id: String,
    val isExpanded: Boolean,
    val title: String,
    val status: String
) : Component {

    init {
        Logger.logCreate()
    }

    val isIconExpanded: Boolean
        get() = isExpanded

    val state: String
        get() = status

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        return otherComponent as? TrackingSettingsHeaderComponent == this
    }
}
