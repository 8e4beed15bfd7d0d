package com.caldano.gritty.components2

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * An in-memory relay of [RowLabelSelected] events.
 */
class RowLabelEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : ChannelEventHolder<RowLabelSelected>(lifecycle, coroutineScope, ConflatedBroadcastChannel()) {

    /**
     * The conflated channel keeps only the latest event: a new subscriber gets the most recent
     * selection, and unread ones are overwritten.
     */
    init {
        Logger2.logCreate()
    }

    /** The rows tapped, as the filter screens read them. */
    fun selectedRows() = messages

    // The call form the option dialogs read the tapped rows with.
    fun events() = messages
}
