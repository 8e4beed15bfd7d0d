package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.AdvertisementCarousel;

/**
 * Produces an AdvertisementCarousel, the type that AdvertisementResourceFactory and
 * AdvertisementLiveDataFactory take from their providers and expose as source and sink.
 */
public final class PresenterFactory implements h.c.d<AdvertisementCarousel> {
    private final RelayModule module;
    private final i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider;
    private final i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider;

    public PresenterFactory(RelayModule module,
            i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider) {
        this.module = module;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    /**
     * The scope comes before the lifecycle owner here, matching createAdvertisementRelay.
     * ReserveViewModelFactory2 takes them in the opposite order.
     */
    public static AdvertisementCarousel proxyProvidePresenter(RelayModule instance,
            kotlinx.coroutines.i0 coroutineScope, androidx.lifecycle.p lifecycleOwner) {
        AdvertisementCarousel relay = instance.createAdvertisementRelay(coroutineScope, lifecycleOwner);
        h.c.g_2.e(relay);
        return relay;
    }

    public static PresenterFactory create(RelayModule instance,
            i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider) {
        return new PresenterFactory(instance, coroutineScopeProvider, lifecycleOwnerProvider);
    }

    @Override
    public AdvertisementCarousel get() {
        return proxyProvidePresenter(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
    }
}
