/*
 * Fragment-scoped holder for variant-selection events. It is backed by a new conflated broadcast
 * channel, which keeps only the latest sent value. The injected lifecycle and coroutine scope are
 * passed straight to ChannelEventHolder.
 */
package com.caldano.gritty.ui.buy

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ProductDetailEventDispatcher @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle,
) : ChannelEventHolder<VariantSelection>(
    lifecycle, coroutineScope,
    ConflatedBroadcastChannel()
) {
    /**
     * Logs creation each time an instance is built.
     */
    init {
        Analytics.logCreate()
    }
}
