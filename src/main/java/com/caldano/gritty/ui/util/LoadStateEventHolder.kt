/*
 * Holds screen load states for a fragment scope, injected with a lifecycle and coroutine scope. It
 * passes its own new plain Channel, not a broadcast one, and gives INITIALIZING as the initial
 * message.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

/**
 * An implementation of [ChannelEventHolder] for [ScreenLoadState], starting with
 * [ScreenLoadState.INITIALIZING].
 */
@FragmentScope
class LoadStateEventHolder @Inject constructor(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    ChannelEventHolder<ScreenLoadState>(
        lifecycle,
        coroutineScope,
        Channel<ScreenLoadState>(),
        ScreenLoadState.INITIALIZING
    ) {
    init {
        Logger.logCreate()
    }
}
