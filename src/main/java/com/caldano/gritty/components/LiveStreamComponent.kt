package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger.logDebug
import com.caldano.gritty.util.logging.Logger.logInit
import com.caldano.sofit305.R
import lib.component.adapter.Component
import lib.component.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_live_stream)
data class LiveStreamComponent(
    override val id: String,
    val liveStreamWindow: LiveStreamWindow
) : Component {

    init {
        logInit()
    }

    /**
     * Only liveStreamWindow is compared. The id plays no part, and any other component type gives
     * false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? LiveStreamComponent)?.liveStreamWindow == liveStreamWindow
    }
}
