package com.caldano.gritty.api;

import com.caldano.gritty.auth.AuthManager;

/**
 * Supplies AuthInterceptor. It pulls a fresh AuthManager from the provider on every get().
 */
public final class AuthInterceptorFactory implements h.c.d<AuthInterceptor> {
    private final i.a.a_2<AuthManager> authManagerProvider;

    public AuthInterceptorFactory(i.a.a_2<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public AuthInterceptor get() {
        return newInstance(authManagerProvider.get());
    }

    public static AuthInterceptorFactory create(i.a.a_2<AuthManager> authManagerProvider) {
        return new AuthInterceptorFactory(authManagerProvider);
    }

    /**
     * Builds a new interceptor each call. Nothing is cached here.
     */
    public static AuthInterceptor newInstance(AuthManager authManager) {
        return new AuthInterceptor(authManager);
    }
}
