package com.caldano.gritty.auth;

import android.content.Context;

import com.caldano.gritty.util.ConfigPreferences;

/**
 * Supplies AuthManager. Both providers are read on every get(), and the preferences are passed
 * before the Context.
 */
public final class AuthServiceFactory implements h.c.d<AuthManager> {
    private final i.a.a_2<ConfigPreferences> preferencesProvider;
    private final i.a.a_2<Context> contextProvider;

    public AuthServiceFactory(i.a.a_2<ConfigPreferences> preferencesProvider, i.a.a_2<Context> contextProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthManager get() {
        return newInstance(preferencesProvider.get(), contextProvider.get());
    }

    public static AuthServiceFactory create(i.a.a_2<ConfigPreferences> preferencesProvider,
                                            i.a.a_2<Context> contextProvider) {
        return new AuthServiceFactory(preferencesProvider, contextProvider);
    }

    /**
     * A new AuthManager is created on every call. The argument order must match its constructor.
     */
    public static AuthManager newInstance(ConfigPreferences preferences, Context context) {
        return new AuthManager(preferences, context);
    }
}
