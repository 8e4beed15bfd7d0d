/*
 * Exposes a ClassRowEventRelay as an EventSink of SelectionState. get() fetches the relay, passes
 * it to RelayModule.asSessionInput, and returns that same object typed as the sink. Each get()
 * asks the provider again.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.ClassRowEventRelay;
import com.caldano.gritty.components.SelectionState;
import com.caldano.gritty.ui.util.EventSink;

public final class ReserveResourceFactory implements dagger.internal.Factory<EventSink<SelectionState>> {
    private final RelayModule module;
    private final javax.inject.Provider<ClassRowEventRelay> provider;

    public ReserveResourceFactory(RelayModule module,
            javax.inject.Provider<ClassRowEventRelay> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveResourceFactory create(RelayModule module,
            javax.inject.Provider<ClassRowEventRelay> provider) {
        return new ReserveResourceFactory(module, provider);
    }

    public static EventSink<SelectionState> proxyProvideReserve(
            RelayModule instance, ClassRowEventRelay eventRelay) {
        instance.asSessionInput(eventRelay);
        dagger.internal.Preconditions.checkNotNullFromProvides(eventRelay);
        // The cast succeeds only if the relay's runtime class implements EventSink. The
        // SelectionState type argument cannot be checked at runtime because of erasure.
        return (EventSink<SelectionState>) eventRelay;
    }

    @Override
    public EventSink<SelectionState> get() {
        return proxyProvideReserve(module, provider.get());
    }
}
