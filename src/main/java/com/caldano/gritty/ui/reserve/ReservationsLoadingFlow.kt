/*
 * A fragment-scoped Boolean event holder built on ChannelEventHolder with a
 * ConflatedBroadcastChannel, so only the most recent value is kept for subscribers. The injected
 * lifecycle and scope are passed straight to the base class.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ReservationsLoadingFlow @Inject constructor(coroutineScope: CoroutineScope, lifecycle: Lifecycle)
    : ChannelEventHolder<Boolean>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {
    init {
        Logger2.logCreate()
    }
}
