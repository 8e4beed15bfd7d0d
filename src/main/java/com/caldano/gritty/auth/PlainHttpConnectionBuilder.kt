package com.caldano.gritty.auth

import android.net.Uri
import com.caldano.gritty.util.logging.Logger2
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * AppAuth's [DefaultConnectionBuilder] opens https URLs only; the studio's sign-in endpoints may
 * be plain http (tenant_authority), so those are opened as an ordinary [HttpURLConnection] with the
 * same timeouts.
 */
object PlainHttpConnectionBuilder : ConnectionBuilder {
    private val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()
    private val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()

    override fun openConnection(uri: Uri): HttpURLConnection {
        Logger2.logDebug { "uri=$uri" }
        if (uri.scheme == "https") {
            return DefaultConnectionBuilder.INSTANCE.openConnection(uri)
        }
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        connection.connectTimeout = CONNECTION_TIMEOUT_MS
        connection.readTimeout = READ_TIMEOUT_MS
        connection.instanceFollowRedirects = false
        return connection
    }
}

/**
 * AppAuth's default configuration, able to reach plain http sign-in endpoints (and to accept the
 * id token of an http issuer).
 */
val defaultAppAuthConfiguration: AppAuthConfiguration
    get() = appAuthConfigurationBuilder().build()

fun appAuthConfigurationBuilder(): AppAuthConfiguration.Builder =
    AppAuthConfiguration.Builder()
        .setConnectionBuilder(PlainHttpConnectionBuilder)
        .setSkipIssuerHttpsCheck(true)
