package com.caldano.gritty.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.p

/**
 * This fixes the event type to ComponentState and starts from IdleState.
 */
class ComponentStateHost(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<ComponentState>(
    lifecycle,
    coroutineScope,
    p(),
    idleState = ComponentState.IdleState
) {
    init {
        Analytics.d()
    }
}
