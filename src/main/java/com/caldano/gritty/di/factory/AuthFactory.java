/*
 * Builds the LoginStatus binding from an AuthManager. get reads one AuthManager from its provider
 * and hands it, with AuthModule, to provide. provide calls provideAuthService and returns its
 * result after a null check.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.auth.AuthManager;
import com.caldano.gritty.auth.LoginStatus;

public final class AuthFactory implements dagger.internal.Factory<LoginStatus> {
    private final AuthModule module;

    private final javax.inject.Provider<AuthManager> authManagerProvider;

    public AuthFactory(AuthModule module, javax.inject.Provider<AuthManager> authManagerProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public LoginStatus get() {
        return provide(module, authManagerProvider.get());
    }

    public static AuthFactory create(AuthModule module,
        javax.inject.Provider<AuthManager> authManagerProvider) {
        return new AuthFactory(module, authManagerProvider);
    }

    public static LoginStatus provide(AuthModule instance, AuthManager authManager) {
        // The LoginStatus comes wholly from the module; this factory adds only the null check
        // below, which throws NullPointerException on null.
        LoginStatus loginStatus = instance.provideAuthService(authManager);
        dagger.internal.Preconditions.checkNotNullFromProvides(loginStatus);
        return loginStatus;
    }
}
