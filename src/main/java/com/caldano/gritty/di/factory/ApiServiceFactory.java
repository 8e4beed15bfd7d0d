package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AdvertisementApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;

/**
 * Each get() asks ApiModule for an AdvertisementApi again. Nothing is cached here, so any sharing
 * depends on the providers and the module.
 */
public final class ApiServiceFactory implements h.c.d<AdvertisementApi> {
    private final ApiModule module;
    private final i.a.a_2<retrofit2.t.b> retrofitProvider;
    private final i.a.a_2<okhttp3.c0.a_2> cacheProvider;
    private final i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;
    private final i.a.a_2<LanguageInterceptor> languageInterceptorProvider;
    private final i.a.a_2<Resources> resourcesProvider;

    public ApiServiceFactory(ApiModule module, i.a.a_2<retrofit2.t.b> retrofitProvider,
            i.a.a_2<okhttp3.c0.a_2> cacheProvider,
            i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<Resources> resourcesProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.cacheProvider = cacheProvider;
        this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry for callers that already hold the values and skip the providers. The arguments
     * go to provideAdvertisingApi in this exact order, matching its parameters.
     */
    public static AdvertisementApi proxyProvideApiService(ApiModule instance,
            retrofit2.t.b retrofit, okhttp3.c0.a_2 cache,
            AutoLoginTokenInterceptor autoLoginInterceptor,
            LanguageInterceptor languageInterceptor, Resources resources) {
        AdvertisementApi api = instance.provideAdvertisingApi(retrofit, cache, autoLoginInterceptor, languageInterceptor, resources);
        h.c.g_2.e(api);
        return api;
    }

    public static ApiServiceFactory create(ApiModule instance,
            i.a.a_2<retrofit2.t.b> retrofitProvider,
            i.a.a_2<okhttp3.c0.a_2> cacheProvider,
            i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<Resources> resourcesProvider) {
        return new ApiServiceFactory(instance, retrofitProvider, cacheProvider, autoLoginInterceptorProvider, languageInterceptorProvider, resourcesProvider);
    }

    @Override
    public AdvertisementApi get() {
        // Java evaluates these provider calls left to right. The retrofit value is resolved first,
        // and a provider that throws stops the ones after it.
        return proxyProvideApiService(module, retrofitProvider.get(), cacheProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
    }
}
