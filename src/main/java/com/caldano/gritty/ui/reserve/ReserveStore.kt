/*
 * Holds the latest page update for the reserve screen by handing ChannelEventHolder a conflated
 * broadcast channel, which keeps only the newest value, seeded with UpdatePageAction(null). The
 * FragmentScope annotation gives one instance per scope.
 */
package com.caldano.gritty.ui.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.ui.reserve.ScheduleAction as ReservePageAction
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class ReserveStore @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<ReservePageAction.UpdatePageAction>(
    lifecycle,
    coroutineScope,
    kotlinx.coroutines.channels.ConflatedBroadcastChannel(),
    ReservePageAction.UpdatePageAction(null)
) {
    init {
        Logger2.logMethod()
    }
}
