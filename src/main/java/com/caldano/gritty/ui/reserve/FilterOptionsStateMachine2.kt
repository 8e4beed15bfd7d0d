/*
 * Fragment-scoped holder of LoadNextPageEvent values built on ChannelEventHolder with a conflated
 * broadcast channel, which keeps only the latest event; the injected lifecycle and scope, plus
 * LoadNextPageEvent(0, Int.MAX_VALUE), are passed to the base class.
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
class FilterOptionsStateMachine2 @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
): ChannelEventHolder<LoadNextPageEvent>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel<LoadNextPageEvent>(),
    LoadNextPageEvent(0, Int.MAX_VALUE)
        ) {

    init {
        Logger2.logCreate()
    }
}
