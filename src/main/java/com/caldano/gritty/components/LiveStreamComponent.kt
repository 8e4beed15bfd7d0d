/*
 * Describes a live stream row whose content is the imported window value, aliased here as
 * LiveStreamWindow.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout
import com.caldano.gritty.components.NavigationEvent as LiveStreamWindow

@ComponentLayout(layoutId = R.layout.component_live_stream)
data class LiveStreamComponent(
    override val id: String,
    val liveStreamWindow: LiveStreamWindow
) : Component {

    init {
        logCreate()
    }

    /**
     * Compares only the window, so components with different ids but equal windows count as the
     * same content; any other type yields null, which never equals the non-null window.
     */
    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? LiveStreamComponent)?.liveStreamWindow == liveStreamWindow
    }
}
