package com.caldano.gritty.di.factory;

import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;

/**
 * Takes a cache value of the type HttpCacheFactory yields, plus logging and error interceptors,
 * and hands all three to provideHttpClient.
 */
public final class OkHttpClientFactory implements h.c.d<okhttp3.c0.a_2> {
    private final NetworkModule module;
    private final i.a.a_2<okhttp3.d> cacheProvider;
    private final i.a.a_2<LoggingInterceptor> loggingInterceptorProvider;
    private final i.a.a_2<ErrorInterceptor> errorInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module,
            i.a.a_2<okhttp3.d> cacheProvider,
            i.a.a_2<LoggingInterceptor> loggingInterceptorProvider,
            i.a.a_2<ErrorInterceptor> errorInterceptorProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.errorInterceptorProvider = errorInterceptorProvider;
    }

    public static OkHttpClientFactory create(NetworkModule module,
            i.a.a_2<okhttp3.d> cacheProvider,
            i.a.a_2<LoggingInterceptor> loggingInterceptorProvider,
            i.a.a_2<ErrorInterceptor> errorInterceptorProvider) {
        return new OkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider, errorInterceptorProvider);
    }

    /**
     * The arguments stay in provideHttpClient's order: cache, logging interceptor, error
     * interceptor. The constructor, create and get repeat this order.
     */
    public static okhttp3.c0.a_2 proxyProvideOkHttpClient(NetworkModule instance,
            okhttp3.d cache, LoggingInterceptor loggingInterceptor,
            ErrorInterceptor errorInterceptor) {
        okhttp3.c0.a_2 client = instance.provideHttpClient(cache, loggingInterceptor, errorInterceptor);
        h.c.g_2.e(client);
        return client;
    }

    @Override
    public okhttp3.c0.a_2 get() {
        return proxyProvideOkHttpClient(module, cacheProvider.get(), loggingInterceptorProvider.get(), errorInterceptorProvider.get());
    }
}
