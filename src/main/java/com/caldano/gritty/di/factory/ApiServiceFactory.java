/*
 * Builds an AdvertisementApi by passing five values to ApiModule.provideAdvertisingApi: a Retrofit
 * builder, an OkHttp client builder, the auto-login token interceptor, the language interceptor
 * and Android Resources. get() pulls one value from each provider in that order and hands them to
 * the static proxy, which rejects a null result. Nothing is stored between calls, so each get()
 * takes fresh values from all five providers and builds through the module again.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AdvertisementApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;

public final class ApiServiceFactory implements dagger.internal.Factory<AdvertisementApi> {
    private final ApiModule module;
    private final javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider;
    /**
     * This field holds a provider of OkHttpClient.Builder, and its value becomes the module's
     * second argument. No okhttp3.Cache passes through this factory directly.
     */
    private final javax.inject.Provider<okhttp3.OkHttpClient.Builder> cacheProvider;
    private final javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;
    private final javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public ApiServiceFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> cacheProvider,
            javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.cacheProvider = cacheProvider;
        this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static AdvertisementApi proxyProvideApiService(ApiModule instance,
            retrofit2.Retrofit.Builder retrofit, okhttp3.OkHttpClient.Builder cache,
            AutoLoginTokenInterceptor autoLoginInterceptor,
            LanguageInterceptor languageInterceptor, Resources resources) {
        // Everything done with the two builders and the interceptors happens inside this module
        // call. The factory only forwards the values in the order the module method declares.
        AdvertisementApi api = instance.provideAdvertisingApi(retrofit, cache, autoLoginInterceptor, languageInterceptor, resources);
        dagger.internal.Preconditions.checkNotNullFromProvides(api);
        return api;
    }

    public static ApiServiceFactory create(ApiModule instance,
            javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitProvider,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> cacheProvider,
            javax.inject.Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<Resources> resourcesProvider) {
        return new ApiServiceFactory(instance, retrofitProvider, cacheProvider, autoLoginInterceptorProvider, languageInterceptorProvider, resourcesProvider);
    }

    @Override
    public AdvertisementApi get() {
        // Java evaluates arguments left to right, so the Retrofit builder provider is asked first
        // and the Resources provider last. If any provider throws, the later ones are not called
        // and no API is built.
        return proxyProvideApiService(module, retrofitProvider.get(), cacheProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
    }
}
