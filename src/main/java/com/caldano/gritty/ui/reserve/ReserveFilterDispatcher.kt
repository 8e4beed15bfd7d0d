/*
 * Injected, fragment-scoped holder of filter-type events that builds its own conflated channel, so
 * the latest filter type is replayed to new subscribers.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReserveFilterType as FilterType
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

/**
 * Each instance creates a fresh channel, so only holders from the same fragment-scoped component
 * share filter events.
 */
@FragmentScope
class ReserveFilterDispatcher @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<FilterType>(lifecycle, coroutineScope, ConflatedBroadcastChannel<FilterType>()) {
    init {
        Logger2.logMethod()
    }
}
