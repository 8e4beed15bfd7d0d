/*
 * Holds advertisement events for a lifecycle and coroutine scope by giving ChannelEventHolder a
 * new conflated broadcast channel, so only the latest advertisement is kept for receivers.
 */
package com.caldano.gritty.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class AdvertisementCarousel(
    coroutineScope: CoroutineScope, lifecycle: Lifecycle
) :
    ChannelEventHolder<Advertisement>(
        lifecycle,
        coroutineScope,
        ConflatedBroadcastChannel<Advertisement>()
    ) {
    init {
        Logger2.logCreate()
    }
}
