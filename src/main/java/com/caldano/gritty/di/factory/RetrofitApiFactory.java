/*
 * Builds a TrackingConsentApi through ApiModule.provideComplianceApi from five inputs: an OkHttp
 * client builder, the language interceptor, the auto-login token interceptor, a Retrofit builder
 * and Android Resources. get() pulls one value from each provider in that order and passes them to
 * the static proxy, which rejects a null API. The inputs match those of ApiServiceFactory, but
 * here the client builder comes first and the Retrofit builder fourth. Nothing is cached, so each
 * get() asks all providers and the module again.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.TrackingConsentApi;

public final class RetrofitApiFactory implements dagger.internal.Factory<TrackingConsentApi> {
    private final ApiModule module;
    /**
     * Supplies the client builder that is the module's first argument, ahead of the interceptors.
     */
    private final javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider;
    private final javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider;
    private final javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;
    private final javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public RetrofitApiFactory(ApiModule module,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static TrackingConsentApi proxyProvideRetrofitApi(ApiModule instance,
            okhttp3.OkHttpClient.Builder okHttpClient, LanguageInterceptor languageInterceptor,
            AutoLoginTokenInterceptor autoLoginTokenInterceptor, retrofit2.Retrofit.Builder retrofitBuilder,
            Resources resources) {
        // Any use of the two interceptors with the client builder happens inside the module. The
        // factory only passes the values in the order the method declares.
        TrackingConsentApi api = instance.provideComplianceApi(okHttpClient, languageInterceptor, autoLoginTokenInterceptor, retrofitBuilder, resources);
        dagger.internal.Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    public static RetrofitApiFactory create(ApiModule instance,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider, javax.inject.Provider<Resources> resourcesProvider) {
        return new RetrofitApiFactory(instance, okHttpClientProvider, languageInterceptorProvider, autoLoginInterceptorProvider, retrofitBuilderProvider, resourcesProvider);
    }

    @Override
    public TrackingConsentApi get() {
        // The client builder provider is asked first and Resources last. An exception from any
        // provider stops the chain before the module is called.
        return proxyProvideRetrofitApi(module, okHttpClientProvider.get(), languageInterceptorProvider.get(), autoLoginInterceptorProvider.get(), retrofitBuilderProvider.get(), resourcesProvider.get());
    }
}
