/*
 * Checks each response's status code after the call returns. A 422 becomes a form exception built
 * from the response, and a 503 becomes a maintenance-mode exception. Every other code passes
 * through unchanged.
 */
package com.caldano.gritty.api

import com.caldano.gritty.util.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class ErrorInterceptor @Inject constructor(private val errorProcessor: ErrorResponseMapper) :
    Interceptor {

    init {
        Logger2.logCreate()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).also { response ->
            when (response.code) {
                422 -> {
                    Logger2.logInfo(message = { "got 422 response code!" })
                    throw errorProcessor.toFormException(response)
                }

                503 -> {
                    Logger2.logInfo(message = { "got 503 response code!" })
                    // The body is closed before throwing because this exception is built without
                    // the response, unlike in the 422 case.
                    response.close()
                    throw errorProcessor.createMaintenanceModeException()
                }
            }
        }
    }
}
