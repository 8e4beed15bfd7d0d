/*
 * Fragment-scoped holder for ExpansionState events, built on the given lifecycle and coroutine
 * scope. It passes in a new ConflatedBroadcastChannel, which keeps only the most recent value.
 */
package com.caldano.gritty.about

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ComponentsViewModel @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : ChannelEventHolder<ExpansionState>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel()
) {
    /**
     * Logs once when each instance is created.
     */
    init {
        Logger2.logCreate()
    }
}
