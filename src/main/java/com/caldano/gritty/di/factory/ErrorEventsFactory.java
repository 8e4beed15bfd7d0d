package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.LifecycleBoundStateRelay;
import com.caldano.gritty.ui.util.MessageSource;

/**
 * Exposes LifecycleBoundStateRelay as the MessageSource of CheckInState, the output side of the
 * selector.
 */
public final class ErrorEventsFactory implements h.c.d<MessageSource<CheckInState>> {
    private final RelayModule module;

    private final i.a.a_2<LifecycleBoundStateRelay> relayProvider;

    public ErrorEventsFactory(RelayModule module,
        i.a.a_2<LifecycleBoundStateRelay> relayProvider) {
        this.module = module;
        this.relayProvider = relayProvider;
    }

    @Override
    public MessageSource<CheckInState> get() {
        return provide(module, relayProvider.get());
    }

    public static ErrorEventsFactory create(RelayModule module,
        i.a.a_2<LifecycleBoundStateRelay> relayProvider) {
        return new ErrorEventsFactory(module, relayProvider);
    }

    /**
     * The value from asSelectorOutput is not used. The relay argument itself is returned, so
     * readers see that exact relay.
     */
    public static MessageSource<CheckInState> provide(RelayModule instance,
        LifecycleBoundStateRelay relay) {
        instance.asSelectorOutput(relay);
        h.c.g_2.e(relay);
        return relay;
    }
}
