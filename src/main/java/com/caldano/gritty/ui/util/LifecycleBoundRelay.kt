/*
 * Holds the activity-scoped relay for LabeledBase messages, built on ChannelEventHolder with the
 * activity's qualified lifecycle and coroutine scope and a buffered channel. With @ActivityScope,
 * each injection within one activity component gets this same instance.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject
import com.caldano.gritty.di.ActivityScope
import com.caldano.gritty.di.ForActivity

/**
 * A reusable, default bound Lifecycle Relay.
 *
 * @see LifecycleBoundStateRelay
 */
@ActivityScope
class LifecycleBoundRelay @Inject constructor(
    @ForActivity
    coroutineScope: CoroutineScope,
    @ForActivity
    lifecycle: Lifecycle
) : ChannelEventHolder<LabeledBase>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {

    init {
        Logger2.logCreate()
    }
}
