/*
 * Exposes the AdvertisementCarousel supplied by the provider as an EventSink of Advertisement.
 * get() fetches the carousel, passes it to RelayModule.asAdvertisementInput, and returns that same
 * object typed as the sink. Each get() asks the provider again.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.AdvertisementCarousel;
import com.caldano.gritty.repository.models.Advertisement;
import com.caldano.gritty.ui.util.EventSink;

public final class AdvertisementLiveDataFactory implements dagger.internal.Factory<EventSink<Advertisement>> {
    private final RelayModule module;
    private final javax.inject.Provider<AdvertisementCarousel> provider;

    public AdvertisementLiveDataFactory(RelayModule module,
            javax.inject.Provider<AdvertisementCarousel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static EventSink<Advertisement> proxyProvideAdvertisementLiveData(
            RelayModule instance, AdvertisementCarousel relay) {
        instance.asAdvertisementInput(relay);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        // The returned object is the carousel argument itself. The cast succeeds only if its
        // runtime class implements EventSink, and otherwise get() throws ClassCastException.
        // Because of erasure, the Advertisement type argument is not checked at runtime.
        return (EventSink<Advertisement>) relay;
    }

    public static AdvertisementLiveDataFactory create(RelayModule module,
            javax.inject.Provider<AdvertisementCarousel> provider) {
        return new AdvertisementLiveDataFactory(module, provider);
    }

    @Override
    public EventSink<Advertisement> get() {
        return proxyProvideAdvertisementLiveData(module, provider.get());
    }
}
