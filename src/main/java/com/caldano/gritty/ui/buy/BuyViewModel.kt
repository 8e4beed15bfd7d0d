/*
 * Fragment-scoped injected holder that routes BuyEvent values through ChannelEventHolder, bound to
 * the supplied lifecycle and coroutine scope.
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
class BuyViewModel @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<BuyEvent>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = ConflatedBroadcastChannel(),
) {
    init {
        Logger2.logMethod()
    }
}
