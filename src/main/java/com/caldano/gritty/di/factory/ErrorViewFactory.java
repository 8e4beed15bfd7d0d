/*
 * Exposes a LifecycleBoundStateRelay as the EventSink<CheckInState> binding through RelayModule's
 * asSelectorInput. It is the counterpart of ErrorEventsFactory, which returns the same relay type
 * as a MessageSource.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LifecycleBoundStateRelay;

public final class ErrorViewFactory implements dagger.internal.Factory<EventSink<CheckInState>> {
    private final RelayModule module;

    private final javax.inject.Provider<LifecycleBoundStateRelay> relayProvider;

    public ErrorViewFactory(RelayModule module,
        javax.inject.Provider<LifecycleBoundStateRelay> relayProvider) {
        this.module = module;
        this.relayProvider = relayProvider;
    }

    @Override
    public EventSink<CheckInState> get() {
        // Whether the sink and the source are one relay depends on how relayProvider is scoped,
        // since each get asks it again.
        return provide(module, relayProvider.get());
    }

    public static ErrorViewFactory create(RelayModule module,
        javax.inject.Provider<LifecycleBoundStateRelay> relayProvider) {
        return new ErrorViewFactory(module, relayProvider);
    }

    public static EventSink<CheckInState> provide(RelayModule instance,
        LifecycleBoundStateRelay relay) {
        // The value returned is the relay argument, not the module's result; a null relay throws
        // NullPointerException.
        instance.asSelectorInput(relay);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        return relay;
    }
}
