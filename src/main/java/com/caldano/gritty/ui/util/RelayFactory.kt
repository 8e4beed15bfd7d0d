package com.caldano.gritty.ui.util

import com.caldano.gritty.util.logging.Logger2

class RelayFactory {
    init {
        Logger2.logMethod()
    }

    /**
     * Same instance returned under a narrower type, so callers see only the reading or writing
     * side.
     */
    fun asUpstream(relay: LifecycleBoundRelay) : MessageSource<LabeledBase> {
        Logger2.logMethod()

        return relay
    }

    fun asDownstream(relay: LifecycleBoundRelay) : EventSink<LabeledBase> {
        Logger2.logMethod()

        return relay
    }
}
