package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.AdvertisementCarousel;
import com.caldano.gritty.repository.models.Advertisement;
import com.caldano.gritty.ui.util.EventSink;

public final class AdvertisementLiveDataFactory implements h.c.d<EventSink<Advertisement>> {
    private final RelayModule module;
    private final i.a.a_2<AdvertisementCarousel> provider;

    public AdvertisementLiveDataFactory(RelayModule module,
            i.a.a_2<AdvertisementCarousel> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * The result of asAdvertisementInput is dropped, and the relay itself is returned as
     * EventSink<Advertisement>. AdvertisementResourceFactory exposes the same relay type as
     * MessageSource<Advertisement>.
     */
    public static EventSink<Advertisement> proxyProvideAdvertisementLiveData(
            RelayModule instance, AdvertisementCarousel relay) {
        instance.asAdvertisementInput(relay);
        h.c.g_2.e(relay);
        return (EventSink<Advertisement>) relay;
    }

    public static AdvertisementLiveDataFactory create(RelayModule module,
            i.a.a_2<AdvertisementCarousel> provider) {
        return new AdvertisementLiveDataFactory(module, provider);
    }

    @Override
    public EventSink<Advertisement> get() {
        return proxyProvideAdvertisementLiveData(module, provider.get());
    }
}
