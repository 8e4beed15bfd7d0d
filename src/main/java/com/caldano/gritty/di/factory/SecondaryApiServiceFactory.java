package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.SecondaryApiService;

/**
 * Unlike ApiServiceFactory and RetrofitApiFactory, this factory takes no
 * AutoLoginTokenInterceptor. provideSecondaryApi receives only the language interceptor.
 */
public final class SecondaryApiServiceFactory implements h.c.d<SecondaryApiService> {
    private final ApiModule module;
    private final i.a.a_2<retrofit2.t.b> retrofitBuilderProvider;
    private final i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider;
    private final i.a.a_2<LanguageInterceptor> languageInterceptorProvider;
    private final i.a.a_2<Resources> resourcesProvider;

    public SecondaryApiServiceFactory(ApiModule module,
            i.a.a_2<retrofit2.t.b> retrofitBuilderProvider,
            i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<Resources> resourcesProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The parameter order must match provideSecondaryApi: builder value, client value, language
     * interceptor, then resources.
     */
    public static SecondaryApiService proxyProvideSecondaryApiService(
            ApiModule instance, retrofit2.t.b retrofitBuilder, okhttp3.c0.a_2 okHttpClient,
            LanguageInterceptor languageInterceptor, Resources resources) {
        SecondaryApiService service = instance.provideSecondaryApi(retrofitBuilder, okHttpClient, languageInterceptor, resources);
        h.c.g_2.e(service);
        return service;
    }

    public static SecondaryApiServiceFactory create(ApiModule instance,
            i.a.a_2<retrofit2.t.b> retrofitBuilderProvider,
            i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<Resources> resourcesProvider) {
        return new SecondaryApiServiceFactory(instance, retrofitBuilderProvider, okHttpClientProvider, languageInterceptorProvider, resourcesProvider);
    }

    @Override
    public SecondaryApiService get() {
        // Each call resolves all four providers afresh, left to right, before the module is asked
        // for a service.
        return proxyProvideSecondaryApiService(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
    }
}
