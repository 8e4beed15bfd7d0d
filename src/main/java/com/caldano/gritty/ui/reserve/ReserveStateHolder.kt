package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Carries the add-ons taps ([CheckoutEvent]) of reservation rows to the reservation details.
 */
class ReserveStateHolder(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<CheckoutEvent>(lifecycle, coroutineScope, Channel()) {
    init {
        Logger2.logCreate()
    }
}
