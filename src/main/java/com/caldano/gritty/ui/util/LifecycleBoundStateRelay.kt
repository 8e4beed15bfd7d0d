/*
 * The fragment-scoped counterpart carrying CheckInState values. Its coroutine scope and lifecycle
 * are injected without qualifiers, and it also uses a buffered channel, so there is one instance
 * per fragment component.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class LifecycleBoundStateRelay @Inject constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<CheckInState>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {

    init {
        Logger2.logCreate()
    }
}
