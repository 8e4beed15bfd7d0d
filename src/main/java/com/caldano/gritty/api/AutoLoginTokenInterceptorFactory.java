package com.caldano.gritty.api;

import com.google.gson.Gson;

/**
 * Supplies AutoLoginTokenInterceptor. It pulls Gson from the provider on every get().
 */
public final class AutoLoginTokenInterceptorFactory implements h.c.d<AutoLoginTokenInterceptor> {
    private final i.a.a_2<Gson> gsonProvider;

    public AutoLoginTokenInterceptorFactory(i.a.a_2<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AutoLoginTokenInterceptor get() {
        return newInstance(gsonProvider.get());
    }

    public static AutoLoginTokenInterceptorFactory create(i.a.a_2<Gson> gsonProvider) {
        return new AutoLoginTokenInterceptorFactory(gsonProvider);
    }

    /**
     * Builds a new interceptor each call. Nothing is cached here.
     */
    public static AutoLoginTokenInterceptor newInstance(Gson gson) {
        return new AutoLoginTokenInterceptor(gson);
    }
}
