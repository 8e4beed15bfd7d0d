/*
 * Provides a ChannelEventHolder for Visibility events. It is built on a default Channel, which has
 * no buffer, and one instance is made per FragmentScope.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.FragmentScope

@FragmentScope
class VisibilityEventChannel @Inject constructor(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : ChannelEventHolder<Visibility>(lifecycle, coroutineScope, Channel() ) {

    init {
        Logger2.logProvide()
    }
}
