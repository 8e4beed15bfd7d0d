/*
 * Assembles OkHttp client builders: a base builder with a disk cache, error and logging
 * interceptors and 30-second timeouts, and an @Authenticated variant that adds the auth
 * interceptor to it. The cache is @Singleton, so all builders share one Cache, while the other
 * providers are unscoped and build new objects per request.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.caldano.gritty.api.AuthInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import com.caldano.gritty.di.Authenticated
import javax.inject.Singleton

@Module
class NetworkModule {
    init {
        Logger.logCreate()
    }

    @Provides
    @Authenticated
    fun addAuthInterceptor(
        defaultClientBuilder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor
    ): OkHttpClient.Builder {
        Logger.logProvide()
        // Appended last, so it runs after the error and logging interceptors, and the logging
        // interceptor sees each request before this one handles it.
        defaultClientBuilder.addInterceptor(authInterceptor)
        // The passed-in builder is changed in place; because provideHttpClient is unscoped, it is
        // a fresh builder, and unauthenticated injections do not gain this interceptor.
        return defaultClientBuilder
    }

    @Provides
    fun provideCacheDirectory(context: Context): File {
        Logger.logProvide()
        return File(context.cacheDir, "okhttp-cache")
    }

    @Provides
    fun provideGson(): Gson {
        Logger.logProvide()
        return GsonBuilder()
            .create()
    }

    @Provides
    @Singleton
    fun provideCache(cacheFile: File): Cache {
        Logger.logProvide()
        // The maximum size is in bytes: 10,000,000 bytes, about 10 MB, after which OkHttp evicts
        // the least recently used entries.
        return Cache(cacheFile, 10000000L)
    }

    @Provides
    fun provideHttpClient(
        cache: Cache,
        loggingInterceptor: LoggingInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient.Builder {
        Logger.logProvide()
        val headerInterceptor = OkHttpClient.Builder()
        headerInterceptor.cache(cache)
        headerInterceptor.addInterceptor(errorInterceptor)
        headerInterceptor.addInterceptor(loggingInterceptor)
        headerInterceptor.connectTimeout(30, TimeUnit.SECONDS)
        headerInterceptor.readTimeout(30, TimeUnit.SECONDS)
        headerInterceptor.writeTimeout(30, TimeUnit.SECONDS)
        return headerInterceptor
    }

    @Provides
    fun provideLoggingInterceptor(): LoggingInterceptor {
        Logger.logProvide()
        // loggable(false) keeps this interceptor from writing output, so the level and tags set
        // below take effect only if that flag changes.
        return LoggingInterceptor.Builder()
            .loggable(false)
            .setLevel(Level.BASIC)
            .log(2)
            .request("Request")
            .response("Response")
            .build()
    }
}
