/*
 * Creates a LanguageInterceptor from Android Resources. get obtains Resources from the provider,
 * and newInstance hands them to the constructor, returning a new interceptor per call.
 */
package com.caldano.gritty.api;

import android.content.res.Resources;

public final class LanguageInterceptorFactory implements dagger.internal.Factory<LanguageInterceptor> {
    private final javax.inject.Provider<Resources> resourcesProvider;

    public LanguageInterceptorFactory(javax.inject.Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public LanguageInterceptor get() {
        // The Resources are read when get runs, not when the factory is created.
        return newInstance(resourcesProvider.get());
    }

    public static LanguageInterceptorFactory create(javax.inject.Provider<Resources> resourcesProvider) {
        return new LanguageInterceptorFactory(resourcesProvider);
    }

    public static LanguageInterceptor newInstance(Resources resources) {
        return new LanguageInterceptor(resources);
    }
}
