package com.caldano.gritty.auth;

import android.content.Context;

/**
 * Supplies BrowserAuthorizationFactory. Both providers are read on every get(), and the Context is
 * passed before the AuthManager.
 */
public final class AuthManagerFactory implements h.c.d<BrowserAuthorizationFactory> {
    private final i.a.a_2<Context> contextProvider;
    private final i.a.a_2<AuthManager> authManagerProvider;

    public AuthManagerFactory(i.a.a_2<Context> contextProvider,
                              i.a.a_2<AuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public BrowserAuthorizationFactory get() {
        return newInstance(contextProvider.get(), authManagerProvider.get());
    }

    public static AuthManagerFactory create(i.a.a_2<Context> contextProvider,
                                            i.a.a_2<AuthManager> authManagerProvider) {
        return new AuthManagerFactory(contextProvider, authManagerProvider);
    }

    /**
     * A new instance is created on every call. The argument order must match its constructor.
     */
    public static BrowserAuthorizationFactory newInstance(Context context, AuthManager authManager) {
        return new BrowserAuthorizationFactory(context, authManager);
    }
}
