/*
 * Creates an AdvertisementCarousel from a coroutine scope and a Lifecycle through
 * RelayModule.createAdvertisementRelay. AdvertisementCarousel is the type that
 * AdvertisementLiveDataFactory and AdvertisementResourceFactory take from their providers. get()
 * asks for the scope first and the lifecycle second, then the static proxy calls the module and
 * null-checks the result.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.AdvertisementCarousel;

public final class PresenterFactory implements dagger.internal.Factory<AdvertisementCarousel> {
    private final RelayModule module;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider;

    public PresenterFactory(RelayModule module,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider) {
        this.module = module;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    public static AdvertisementCarousel proxyProvidePresenter(RelayModule instance,
            kotlinx.coroutines.CoroutineScope coroutineScope, androidx.lifecycle.Lifecycle lifecycleOwner) {
        // The module builds a new carousel relay on each call that reaches it. Ties to the scope
        // or lifecycle are set up there, not in this class.
        AdvertisementCarousel relay = instance.createAdvertisementRelay(coroutineScope, lifecycleOwner);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        return relay;
    }

    public static PresenterFactory create(RelayModule instance,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider) {
        return new PresenterFactory(instance, coroutineScopeProvider, lifecycleOwnerProvider);
    }

    @Override
    public AdvertisementCarousel get() {
        // The scope provider is asked before the lifecycle provider, matching the proxy's
        // parameter order.
        return proxyProvidePresenter(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
    }
}
