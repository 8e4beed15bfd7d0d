package com.caldano.gritty.api;

import android.content.res.Resources;

/**
 * Supplies LanguageInterceptor. It pulls Resources from the provider on every get().
 */
public final class LanguageInterceptorFactory implements h.c.d<LanguageInterceptor> {
    private final i.a.a_2<Resources> resourcesProvider;

    public LanguageInterceptorFactory(i.a.a_2<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public LanguageInterceptor get() {
        return newInstance(resourcesProvider.get());
    }

    public static LanguageInterceptorFactory create(i.a.a_2<Resources> resourcesProvider) {
        return new LanguageInterceptorFactory(resourcesProvider);
    }

    /**
     * Builds a new interceptor each call. Nothing is cached in this factory.
     */
    public static LanguageInterceptor newInstance(Resources resources) {
        return new LanguageInterceptor(resources);
    }
}
