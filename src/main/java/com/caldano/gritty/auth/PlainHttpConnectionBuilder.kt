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
 * AppAuth's [DefaultConnectionBuilder] opens https URLs only; sign-in endpoints on this device
 * itself (tenant_authority on a loopback host) may be plain http, so those are opened as an
 * ordinary [HttpURLConnection] with the same timeouts. Any other host goes through the default
 * builder, which refuses plain http.
 */
object PlainHttpConnectionBuilder : ConnectionBuilder {
    private val CONNECTION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()
    private val READ_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()
    private val LOOPBACK_HOSTS = setOf("localhost", "127.0.0.1", "[::1]")

    override fun openConnection(uri: Uri): HttpURLConnection {
        Logger2.logDebug { "uri=$uri" }
        if (uri.scheme != "http" || uri.host !in LOOPBACK_HOSTS) {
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
 * AppAuth's default configuration, able to reach plain http sign-in endpoints on this device.
 */
val defaultAppAuthConfiguration: AppAuthConfiguration
    get() = appAuthConfigurationBuilder().build()

fun appAuthConfigurationBuilder(): AppAuthConfiguration.Builder =
    AppAuthConfiguration.Builder()
        .setConnectionBuilder(PlainHttpConnectionBuilder)
