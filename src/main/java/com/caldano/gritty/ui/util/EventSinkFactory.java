/*
 * Exposes a LifecycleBoundRelay as an EventSink of LabeledBase. get() takes a relay from the
 * provider and passes it to the RelayFactory module's asDownstream. It then null-checks the relay
 * and returns that same object.
 */
package com.caldano.gritty.ui.util;

public final class EventSinkFactory implements dagger.internal.Factory<EventSink<LabeledBase>> {
    private final com.caldano.gritty.ui.util.RelayFactory moduleInstance;

    private final javax.inject.Provider<LifecycleBoundRelay> providerField;

    public EventSinkFactory(com.caldano.gritty.ui.util.RelayFactory moduleInstance, javax.inject.Provider<LifecycleBoundRelay> providerField) {
        this.moduleInstance = moduleInstance;
        this.providerField = providerField;
    }

    public static EventSink<LabeledBase> provideEventSink(com.caldano.gritty.ui.util.RelayFactory instance, LifecycleBoundRelay downstream) {
        instance.asDownstream(downstream);
        // Throws if the provider gave null, so callers never receive a null EventSink.
        dagger.internal.Preconditions.checkNotNullFromProvides(downstream);
        // The raw cast is checked only at run time, against the EventSink interface.
        return (EventSink) downstream;
    }

    public static EventSinkFactory create(com.caldano.gritty.ui.util.RelayFactory moduleInstance, javax.inject.Provider<LifecycleBoundRelay> providerField) {
        return new EventSinkFactory(moduleInstance, providerField);
    }

    public EventSink<LabeledBase> get() {
        return provideEventSink(this.moduleInstance, this.providerField.get());
    }
}
