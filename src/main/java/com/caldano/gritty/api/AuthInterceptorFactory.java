/*
 * Builds an AuthInterceptor from an AuthManager. get pulls an AuthManager from the held provider
 * and passes it to newInstance, which calls the constructor, so each get returns a new
 * interceptor.
 */
package com.caldano.gritty.api;

import com.caldano.gritty.auth.AuthManager;

public final class AuthInterceptorFactory implements dagger.internal.Factory<AuthInterceptor> {
    private final javax.inject.Provider<AuthManager> authManagerProvider;

    public AuthInterceptorFactory(javax.inject.Provider<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public AuthInterceptor get() {
        return newInstance(authManagerProvider.get());
    }

    public static AuthInterceptorFactory create(javax.inject.Provider<AuthManager> authManagerProvider) {
        return new AuthInterceptorFactory(authManagerProvider);
    }

    /**
     * Usable without a provider when an AuthManager is already at hand.
     */
    public static AuthInterceptor newInstance(AuthManager authManager) {
        return new AuthInterceptor(authManager);
    }
}
