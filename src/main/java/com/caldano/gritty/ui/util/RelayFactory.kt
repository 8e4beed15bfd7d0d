/*
 * Dagger module that returns the injected LifecycleBoundRelay both as a MessageSource and as an
 * EventSink, so code asking for either type within the scope gets the same relay object.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class RelayFactory {
    init {
        Logger2.logMethod()
    }

    @Provides
    fun asUpstream(relay: LifecycleBoundRelay) : MessageSource<LabeledBase> {
        Logger2.logMethod()

        return relay
    }

    @Provides
    fun asDownstream(relay: LifecycleBoundRelay) : EventSink<LabeledBase> {
        Logger2.logMethod()

        return relay
    }
}
