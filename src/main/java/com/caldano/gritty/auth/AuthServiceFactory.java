/*
 * Produces AuthManager objects from ConfigPreferences and a Context. get requests the preferences
 * first and the context second, then newInstance constructs a new AuthManager from them. The
 * constructor and create only keep the providers.
 */
package com.caldano.gritty.auth;

import android.content.Context;

import com.caldano.gritty.util.ConfigPreferences;

public final class AuthServiceFactory implements dagger.internal.Factory<AuthManager> {
    private final javax.inject.Provider<ConfigPreferences> preferencesProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AuthServiceFactory(javax.inject.Provider<ConfigPreferences> preferencesProvider, javax.inject.Provider<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthManager get() {
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }

    public static AuthServiceFactory create(javax.inject.Provider<ConfigPreferences> preferencesProvider,
                                            javax.inject.Provider<Context> contextProvider) {
        return new AuthServiceFactory(preferencesProvider, contextProvider);
    }

    /**
     * Callers that already hold both values can skip the providers; neither argument is
     * null-checked here.
     */
    public static AuthManager newInstance(ConfigPreferences preferences, Context context) {
        return new AuthManager(preferences, context);
    }
}
