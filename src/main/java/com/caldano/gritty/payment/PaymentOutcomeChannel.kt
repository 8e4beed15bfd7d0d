/*
 * Activity-scoped holder for Outcome events, passing the activity's lifecycle and coroutine scope
 * plus a buffered Channel to ChannelEventHolder, so one instance is shared within the activity
 * component.
 */
package com.caldano.gritty.payment

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.ActivityScope
import com.caldano.gritty.di.ForActivity

@ActivityScope
class PaymentOutcomeChannel @Inject constructor(@ForActivity coroutineScope: CoroutineScope, @ForActivity lifecycle: Lifecycle) : ChannelEventHolder<Outcome>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {
    init {
        Logger2.logCreate()
    }
}
