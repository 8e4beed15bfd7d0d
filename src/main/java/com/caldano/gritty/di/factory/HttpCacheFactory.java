package com.caldano.gritty.di.factory;

import java.io.File;

public final class HttpCacheFactory implements h.c.d<okhttp3.d> {
    private final NetworkModule module;
    private final i.a.a_2<File> provider;

    public HttpCacheFactory(NetworkModule module, i.a.a_2<File> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HttpCacheFactory create(NetworkModule module,
            i.a.a_2<File> provider) {
        return new HttpCacheFactory(module, provider);
    }

    /**
     * Calls NetworkModule.provideCache for cacheDirectory. Each get() calls it again for the
     * directory the provider returns.
     */
    public static okhttp3.d proxyProvideHttpCache(NetworkModule instance,
            File cacheDirectory) {
        okhttp3.d cache = instance.provideCache(cacheDirectory);
        h.c.g_2.e(cache);
        return cache;
    }

    @Override
    public okhttp3.d get() {
        return proxyProvideHttpCache(module, provider.get());
    }
}
