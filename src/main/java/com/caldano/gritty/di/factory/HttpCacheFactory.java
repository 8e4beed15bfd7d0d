/*
 * Supplies an okhttp3.Cache. get() takes a directory File from the provider and passes it to
 * NetworkModule.provideCache through the static proxy, without caching the result.
 */
package com.caldano.gritty.di.factory;

import java.io.File;

public final class HttpCacheFactory implements dagger.internal.Factory<okhttp3.Cache> {
    private final NetworkModule module;
    private final javax.inject.Provider<File> provider;

    public HttpCacheFactory(NetworkModule module, javax.inject.Provider<File> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HttpCacheFactory create(NetworkModule module,
            javax.inject.Provider<File> provider) {
        return new HttpCacheFactory(module, provider);
    }

    public static okhttp3.Cache proxyProvideHttpCache(NetworkModule instance,
            File cacheDirectory) {
        // Where the cache lives and how large it is are decided inside the module from this
        // directory. A null Cache is rejected on the next line.
        okhttp3.Cache cache = instance.provideCache(cacheDirectory);
        dagger.internal.Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }

    @Override
    public okhttp3.Cache get() {
        return proxyProvideHttpCache(module, provider.get());
    }
}
