package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.TrackingConsentApi;

/**
 * Needs the same five inputs as ApiServiceFactory but in a different order. The client comes first
 * and the builder fifth, matching provideComplianceApi.
 */
public final class RetrofitApiFactory implements h.c.d<TrackingConsentApi> {
    private final ApiModule module;
    private final i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider;
    private final i.a.a_2<LanguageInterceptor> languageInterceptorProvider;
    private final i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;
    private final i.a.a_2<retrofit2.t.b> retrofitBuilderProvider;
    private final i.a.a_2<Resources> resourcesProvider;

    public RetrofitApiFactory(ApiModule module,
            i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            i.a.a_2<retrofit2.t.b> retrofitBuilderProvider, i.a.a_2<Resources> resourcesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Keep this order in step with provideComplianceApi. The constructor, create and get all
     * repeat it, so a reorder must touch all four places.
     */
    public static TrackingConsentApi proxyProvideRetrofitApi(ApiModule instance,
            okhttp3.c0.a_2 okHttpClient, LanguageInterceptor languageInterceptor,
            AutoLoginTokenInterceptor autoLoginTokenInterceptor, retrofit2.t.b retrofitBuilder,
            Resources resources) {
        TrackingConsentApi api = instance.provideComplianceApi(okHttpClient, languageInterceptor, autoLoginTokenInterceptor, retrofitBuilder, resources);
        h.c.g_2.e(api);
        return api;
    }

    public static RetrofitApiFactory create(ApiModule instance,
            i.a.a_2<okhttp3.c0.a_2> okHttpClientProvider,
            i.a.a_2<LanguageInterceptor> languageInterceptorProvider,
            i.a.a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            i.a.a_2<retrofit2.t.b> retrofitBuilderProvider, i.a.a_2<Resources> resourcesProvider) {
        return new RetrofitApiFactory(instance, okHttpClientProvider, languageInterceptorProvider, autoLoginInterceptorProvider, retrofitBuilderProvider, resourcesProvider);
    }

    @Override
    public TrackingConsentApi get() {
        // Providers resolve left to right, client first, so a failure there skips the rest.
        return proxyProvideRetrofitApi(module, okHttpClientProvider.get(), languageInterceptorProvider.get(), autoLoginInterceptorProvider.get(), retrofitBuilderProvider.get(), resourcesProvider.get());
    }
}
