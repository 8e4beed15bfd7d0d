/*
 * Exposes the AdvertisementCarousel supplied by the provider as a MessageSource of Advertisement.
 * get() fetches the carousel, passes it to RelayModule.asAdvertisementOutput, and returns that
 * object typed as the source. If the provider hands out one shared carousel, this factory and
 * AdvertisementLiveDataFactory return two views of the same object.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.AdvertisementCarousel;
import com.caldano.gritty.repository.models.Advertisement;
import com.caldano.gritty.ui.util.MessageSource;

public final class AdvertisementResourceFactory implements dagger.internal.Factory<MessageSource<Advertisement>> {
    private final RelayModule module;
    private final javax.inject.Provider<AdvertisementCarousel> provider;

    public AdvertisementResourceFactory(RelayModule module,
            javax.inject.Provider<AdvertisementCarousel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessageSource<Advertisement> proxyProvideAdvertisement(
            RelayModule instance, AdvertisementCarousel relay) {
        instance.asAdvertisementOutput(relay);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        // This cast works only if the carousel's runtime class implements MessageSource, and
        // otherwise it throws ClassCastException. Because of erasure, the Advertisement type
        // argument is unchecked.
        return (MessageSource<Advertisement>) relay;
    }

    public static AdvertisementResourceFactory create(RelayModule module,
            javax.inject.Provider<AdvertisementCarousel> provider) {
        return new AdvertisementResourceFactory(module, provider);
    }

    @Override
    public MessageSource<Advertisement> get() {
        return proxyProvideAdvertisement(module, provider.get());
    }
}
