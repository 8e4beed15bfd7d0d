/*
 * Exposes a LifecycleBoundRelay as a MessageSource of LabeledBase. get() takes a relay from the
 * provider and passes it to the RelayFactory module's asUpstream. It then null-checks the relay
 * and returns that same object.
 */
package com.caldano.gritty.ui.util;

public final class EventBusFactory implements dagger.internal.Factory<MessageSource<LabeledBase>> {
    private final com.caldano.gritty.ui.util.RelayFactory moduleInstance;

    private final javax.inject.Provider<LifecycleBoundRelay> providerField;

    public EventBusFactory(com.caldano.gritty.ui.util.RelayFactory moduleInstance, javax.inject.Provider<LifecycleBoundRelay> providerField) {
        this.moduleInstance = moduleInstance;
        this.providerField = providerField;
    }

    public static MessageSource<LabeledBase> provideEventBus(com.caldano.gritty.ui.util.RelayFactory instance, LifecycleBoundRelay upstream) {
        instance.asUpstream(upstream);
        // Throws if the provider gave null, so callers never receive a null MessageSource.
        dagger.internal.Preconditions.checkNotNullFromProvides(upstream);
        // The raw cast is checked only at run time, against the MessageSource interface.
        return (MessageSource) upstream;
    }

    public static EventBusFactory create(com.caldano.gritty.ui.util.RelayFactory moduleInstance, javax.inject.Provider<LifecycleBoundRelay> providerField) {
        return new EventBusFactory(moduleInstance, providerField);
    }

    public MessageSource<LabeledBase> get() {
        return provideEventBus(this.moduleInstance, this.providerField.get());
    }
}
