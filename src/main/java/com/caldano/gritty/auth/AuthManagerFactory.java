/*
 * Produces BrowserAuthorizationFactory objects from a Context and an AuthManager. get asks the two
 * providers in that order, and newInstance passes both to the constructor, so each call builds a
 * new object. The constructor and create only store the providers and leave every lookup to get.
 */
package com.caldano.gritty.auth;

import android.content.Context;

public final class AuthManagerFactory implements dagger.internal.Factory<BrowserAuthorizationFactory> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AuthManager> authManagerProvider;

    public AuthManagerFactory(javax.inject.Provider<Context> contextProvider,
                              javax.inject.Provider<AuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public BrowserAuthorizationFactory get() {
        return newInstance(contextProvider.get(), authManagerProvider.get());
    }

    public static AuthManagerFactory create(javax.inject.Provider<Context> contextProvider,
                                            javax.inject.Provider<AuthManager> authManagerProvider) {
        return new AuthManagerFactory(contextProvider, authManagerProvider);
    }

    /**
     * The argument order matches the constructor: Context first, then AuthManager.
     */
    public static BrowserAuthorizationFactory newInstance(Context context, AuthManager authManager) {
        return new BrowserAuthorizationFactory(context, authManager);
    }
}
