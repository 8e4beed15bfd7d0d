/*
 * Builds an AutoLoginTokenInterceptor around a Gson instance. get takes a Gson from the provider,
 * and newInstance constructs a new interceptor with it on every call.
 */
package com.caldano.gritty.api;

import com.google.gson.Gson;

public final class AutoLoginTokenInterceptorFactory implements dagger.internal.Factory<AutoLoginTokenInterceptor> {
    private final javax.inject.Provider<Gson> gsonProvider;

    public AutoLoginTokenInterceptorFactory(javax.inject.Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    /**
     * Nothing is cached here; any sharing of the Gson comes from the provider.
     */
    @Override
    public AutoLoginTokenInterceptor get() {
        return newInstance(gsonProvider.get());
    }

    public static AutoLoginTokenInterceptorFactory create(javax.inject.Provider<Gson> gsonProvider) {
        return new AutoLoginTokenInterceptorFactory(gsonProvider);
    }

    public static AutoLoginTokenInterceptor newInstance(Gson gson) {
        return new AutoLoginTokenInterceptor(gson);
    }
}
