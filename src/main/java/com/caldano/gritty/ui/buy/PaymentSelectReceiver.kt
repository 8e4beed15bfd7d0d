/*
 * Carries PaymentAction messages for payment option selection through ChannelEventHolder, using
 * the given lifecycle and coroutine scope. Each instance gets its own new rendezvous Channel.
 */
package com.caldano.gritty.ui.buy

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

/**
 * Handles sending the [PaymentAction] messages for payment option selection
 */
@FragmentScope
class PaymentSelectReceiver @Inject constructor(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : ChannelEventHolder<PaymentAction>(
    lifecycle = lifecycle,
    coroutineScope = coroutineScope,
    channel = Channel()
) {
    /**
     * Logs a debug line each time an instance is built.
     */
    init { Logger2.logDebug() }
}
