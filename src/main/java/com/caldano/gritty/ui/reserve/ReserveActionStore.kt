/*
 * Provides one ReserveAction holder per fragment scope, injected with that lifecycle and coroutine
 * scope. Its conflated broadcast channel keeps only the latest action and is created without a
 * value.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ReserveActionStore @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<ReserveAction>(
    lifecycle,
    coroutineScope,
    kotlinx.coroutines.channels.ConflatedBroadcastChannel()
) {
    init {
        Logger2.logCreate()
    }
}
