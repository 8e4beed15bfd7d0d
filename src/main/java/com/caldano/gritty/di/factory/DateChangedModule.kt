/*
 * Supplies a DateChangedReceiver, exposed only through the MessageSource<SharedState> interface
 * and built from the context, coroutine scope and lifecycle it is given.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DateChangedReceiver
import com.caldano.gritty.util.SharedState
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

@Module
class DateChangedModule {

    init {
        Logger2.logDebug()
    }

    @Provides
    fun provideDateChangedReceiver(
        context: Context,
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): MessageSource<SharedState> {
        Logger2.logMethod()
        // Each call creates a new ConflatedBroadcastChannel, which keeps only the latest value for
        // subscribers. It also creates an IntentFilter with no actions added here.
        return DateChangedReceiver(
            lifecycle = lifecycle,
            coroutineScope = coroutineScope,
            context = context,
            channel = ConflatedBroadcastChannel(),
            intentFilter = IntentFilter()
        )
    }
}
