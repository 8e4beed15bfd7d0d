/*
 * A fragment-scoped, injected holder for reserve modal states that hands the lifecycle, the
 * coroutine scope and a fresh channel on to ChannelEventHolder.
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
class ReserveViewModel @Inject constructor(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    ChannelEventHolder<ReserveModalState>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {
    init {
        Logger2.logDebug()
    }
}
