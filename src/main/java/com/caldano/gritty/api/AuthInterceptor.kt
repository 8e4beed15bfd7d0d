/*
 * Adds a bearer token to every outgoing request by refreshing the auth state, then replacing any
 * Authorization header with one built from the current access token.
 */
package com.caldano.gritty.api

import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.util.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class AuthInterceptor @Inject constructor(private val authManager: AuthManager) : Interceptor {

    init {
        Logger2.logCreate()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This runs first so that getAuthState reads the refreshed state.
        authManager.refreshAuthState()

        return chain.request()
            .newBuilder()
            .apply {
                // Removing first leaves exactly one Authorization header, because addHeader
                // appends rather than replaces.
                removeHeader("Authorization")
                addHeader("Authorization", "Bearer ${authManager.getAuthState()?.accessToken}")
            }
            .build()
            .let(chain::proceed)
    }
}
