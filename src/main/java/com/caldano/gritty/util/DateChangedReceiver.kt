/*
 * Turns system date-change broadcasts into a flow, tied to a lifecycle. Construction observes the
 * lifecycle and adds the date-changed action to the filter. ON_CREATE registers with the context,
 * and ON_DESTROY closes the channel and then unregisters. Each broadcast launches a coroutine that
 * sends the shared event object unless the channel is already closed.
 */
package com.caldano.gritty.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.SharedState as DateChangeEvent
import com.caldano.gritty.util.logging.Logger2 as Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DateChangedReceiver(
    lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val channel: BroadcastChannel<DateChangeEvent>,
    private val intentFilter: IntentFilter
) : BroadcastReceiver(), LifecycleObserver, MessageSource<DateChangeEvent> {

    override val messages: Flow<DateChangeEvent>

    init {
        Log.logCreate()
        lifecycle.addObserver(this)

        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        // A BroadcastChannel flow opens a fresh subscription for each collector, so every
        // collector receives each later event.
        messages = channel.asFlow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Log.logDebug()

        context.registerReceiver(this, intentFilter)
        channel.openSubscription()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.logDebug()

        // Closing before unregistering means a broadcast still in flight skips its send through
        // the isClosedForSend check.
        channel.close()
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.logDebug()

        // send suspends, so it runs in the given scope rather than inside this synchronous
        // callback.
        coroutineScope.launch {
            if (!channel.isClosedForSend) {
                Log.logInfo { "channel.send(DateChangeEvent)" }
                channel.send(DateChangeEvent)
            }
        }
    }
}
