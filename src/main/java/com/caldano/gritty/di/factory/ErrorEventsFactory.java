/*
 * Exposes a LifecycleBoundStateRelay as a MessageSource<CheckInState> through RelayModule's
 * asSelectorOutput. ErrorViewFactory does the same for EventSink<CheckInState> through
 * asSelectorInput, so one relay type serves both bindings.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.LifecycleBoundStateRelay;
import com.caldano.gritty.ui.util.MessageSource;

public final class ErrorEventsFactory implements dagger.internal.Factory<MessageSource<CheckInState>> {
    private final RelayModule module;

    private final javax.inject.Provider<LifecycleBoundStateRelay> relayProvider;

    public ErrorEventsFactory(RelayModule module,
        javax.inject.Provider<LifecycleBoundStateRelay> relayProvider) {
        this.module = module;
        this.relayProvider = relayProvider;
    }

    @Override
    public MessageSource<CheckInState> get() {
        return provide(module, relayProvider.get());
    }

    public static ErrorEventsFactory create(RelayModule module,
        javax.inject.Provider<LifecycleBoundStateRelay> relayProvider) {
        return new ErrorEventsFactory(module, relayProvider);
    }

    public static MessageSource<CheckInState> provide(RelayModule instance,
        LifecycleBoundStateRelay relay) {
        // The result of the module call is not used; the relay passed in is returned after the
        // null check, so the binding is that relay object.
        instance.asSelectorOutput(relay);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        return relay;
    }
}
