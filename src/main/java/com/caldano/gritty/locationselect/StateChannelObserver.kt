/*
 * Specialises ChannelEventHolder for SelectionState values sent over a channel, binding it to a
 * lifecycle and coroutine scope and passing SelectionState.Unselected as the holder's last
 * constructor argument.
 */
package com.caldano.gritty.locationselect

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class StateChannelObserver(lifecycle: Lifecycle,
                           coroutineScope: CoroutineScope,
                           channel: Channel<SelectionState>):
    ChannelEventHolder<SelectionState>(lifecycle, coroutineScope, channel, SelectionState.Unselected) {
    init {
        Logger2.logCreate()
    }
}
