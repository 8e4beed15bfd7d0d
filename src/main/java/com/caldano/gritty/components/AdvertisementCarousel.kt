package com.caldano.gritty.components

import androidx.lifecycle.p
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * The conflated channel keeps only the latest advertisement, and a newer one replaces any not yet
 * received.
 */
internal class AdvertisementCarousel(
    coroutineScope: CoroutineScope, lifecycle: p
) :
    ChannelEventHolder<Advertisement>(
        lifecycle,
        coroutineScope,
        ConflatedBroadcastChannel<Advertisement>()
    ) {
    init {
        Logger.logCreation()
    }
}
