/*
 * Fragment-scoped event holder for selected locations, built on ChannelEventHolder with an
 * injected lifecycle and scope. A ConflatedBroadcastChannel keeps only the latest value and hands
 * that value to each new subscriber.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.reserve.SelectedLocations
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ReserveLifecycleChannel @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<SelectedLocations>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = kotlinx.coroutines.channels.ConflatedBroadcastChannel()
) {
    init {
        Logger2.logCreate()
    }
}
