/*
 * Binds LoginStatus by wrapping the injected AuthManager in an AuthManagerLoginStatus. The method
 * is unscoped, so each request for LoginStatus builds a new wrapper.
 */
package com.caldano.gritty.di.factory

import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.auth.AuthManagerLoginStatus
import com.caldano.gritty.auth.LoginStatus
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class AuthModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideAuthService(authManager: AuthManager): LoginStatus {
        Logger2.logProvide()
        return AuthManagerLoginStatus(authManager)
    }

}
