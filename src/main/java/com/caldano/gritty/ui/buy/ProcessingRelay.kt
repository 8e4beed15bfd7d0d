package com.caldano.gritty.ui.buy

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2.logCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

/**
 * Conflated broadcast: every collector (each checkout load) sees the latest flag, and false is the default.
 */
@FragmentScope
class ProcessingRelay @Inject constructor(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
): ChannelEventHolder<Boolean>(
        lifecycle,
        coroutineScope,
        ConflatedBroadcastChannel(),
        initialMessage = false
) {

    init {
        logCreate()
    }
}
