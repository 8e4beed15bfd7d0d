package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_performance_settings_header)
data class PerformanceTrackingSettingsHeaderComponent(
    override val id: String,
    val isIconExpanded: Boolean,
    val title: String,
    val isChecked: Boolean
) : Component {

    init {
        Logger.logCreate()
    }
    override fun isContentSame(otherComponent: Any): Boolean {
        // The title, checked and expanded fields are all compared, as in
        // TrackingSettingsHeaderComponent, so a header that changes is bound again.
        return otherComponent as? PerformanceTrackingSettingsHeaderComponent == this
    }
}
