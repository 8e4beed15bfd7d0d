/*
 * Provides one ComponentState holder per fragment scope through injection. It is backed by a
 * conflated broadcast channel, which keeps only the latest state, and it passes IdleState as the
 * initial message.
 */
package com.caldano.gritty.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ComponentStateHost @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<ComponentState>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel(),
    initialMessage = ComponentState.IdleState
) {
    init {
        Logger2.logDebug()
    }
}
