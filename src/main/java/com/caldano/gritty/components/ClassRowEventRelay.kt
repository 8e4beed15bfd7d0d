/*
 * Holds events of type SelectionState for class rows through ChannelEventHolder, tied to the given
 * lifecycle and coroutine scope.
 */
package com.caldano.gritty.components

import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

class ClassRowEventRelay(coroutineScope: CoroutineScope, lifecycle: androidx.lifecycle.Lifecycle) :
    ChannelEventHolder<SelectionState>(
        lifecycle,
        coroutineScope,
        kotlinx.coroutines.channels.ConflatedBroadcastChannel()
    ) {

    init {
        Logger2.logCreate()
    }
}
