/*
 * Produces an OkHttpClient.Builder from a Cache, a LoggingInterceptor and an ErrorInterceptor
 * through NetworkModule.provideHttpClient. get() asks the three providers in that order and hands
 * the values to the static proxy, which rejects a null builder. No builder is kept between calls.
 */
package com.caldano.gritty.di.factory;

import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;

public final class OkHttpClientFactory implements dagger.internal.Factory<okhttp3.OkHttpClient.Builder> {
    private final NetworkModule module;
    /**
     * The Cache provider can be backed by HttpCacheFactory, since that class produces exactly this
     * type.
     */
    private final javax.inject.Provider<okhttp3.Cache> cacheProvider;
    private final javax.inject.Provider<LoggingInterceptor> loggingInterceptorProvider;
    private final javax.inject.Provider<ErrorInterceptor> errorInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module,
            javax.inject.Provider<okhttp3.Cache> cacheProvider,
            javax.inject.Provider<LoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<ErrorInterceptor> errorInterceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
    }

    public static OkHttpClientFactory create(NetworkModule module,
            javax.inject.Provider<okhttp3.Cache> cacheProvider,
            javax.inject.Provider<LoggingInterceptor> loggingInterceptorProvider,
            javax.inject.Provider<ErrorInterceptor> errorInterceptorProvider) {
        return new OkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider, errorInterceptorProvider);
    }

    public static okhttp3.OkHttpClient.Builder proxyProvideOkHttpClient(NetworkModule instance,
            okhttp3.Cache cache, LoggingInterceptor loggingInterceptor,
            ErrorInterceptor errorInterceptor) {
        // The module decides how the cache and the two interceptors are applied to the builder.
        // The factory only supplies them.
        okhttp3.OkHttpClient.Builder client = instance.provideHttpClient(cache, loggingInterceptor, errorInterceptor);
        dagger.internal.Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public okhttp3.OkHttpClient.Builder get() {
        // Arguments are evaluated left to right, so the cache is obtained before either
        // interceptor. An exception from an earlier provider skips the later ones.
        return proxyProvideOkHttpClient(module, cacheProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get());
    }
}
