/*
 * Holds CartAction2 events for one fragment scope through ChannelEventHolder, passing it the
 * injected lifecycle and coroutine scope plus a new ConflatedBroadcastChannel, which keeps only
 * the latest value.
 */
package com.caldano.gritty.ui.buy

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class BuyPagePresenter @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : ChannelEventHolder<CartAction2>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {

    init {
        // Logs a debug entry each time an instance is built.
        Logger2.logDebug()
    }
}
