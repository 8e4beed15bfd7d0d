/*
 * Sets the Accept-Language header on each request to the language of the locale derived from the
 * resource configuration, keeping the method and body.
 */
package com.caldano.gritty.api

import android.content.res.Resources
import com.caldano.gritty.ui.util.LocaleHolder
import com.caldano.gritty.util.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class LanguageInterceptor @Inject constructor(private val resources: Resources) : Interceptor {

    init {
        Logger2.logCreate()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val config = resources.configuration
        // The configuration is read on every call, so a locale change applies to the next request.
        val currentLocale = LocaleHolder.getLocale(config)

        return chain.proceed(
            request.newBuilder()
                .header("Accept-Language", currentLocale.language)
                .method(request.method, request.body)
                .build()
        )
    }
}
