package com.caldano.gritty.api

import com.google.gson.Gson
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.util.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import javax.inject.Inject

class AutoLoginTokenInterceptor @Inject constructor(private val gson: Gson) : Interceptor {

    init {
        Logger2.logCreate()
    }

    private fun toEphemeralTokenJson(token: String?): String {
        return gson.toJson(EphemeralToken(token))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request runs first because the rewrite below depends on the response status.
        var response = chain.proceed(request)

        // Path without the first two segments, joined with "/"
        val conventionalApiPath = request.url.pathSegments.drop(2).reduce { result, element ->
            "$result/$element"
        }

        // Example: segments [a, b, me, account] give "me/account". Only a successful POST there
        // has its body replaced by EphemeralToken JSON. The token comes from the X-Ephemeral-Token
        // header of the response, and is null if that header is absent.
        if (conventionalApiPath == "me/account"
            && request.method == "POST"
            && response.isSuccessful
        ) {
            val newBody = toEphemeralTokenJson(
                response.header("X-Ephemeral-Token")
            ).toResponseBody(response.body?.contentType())
            response.body?.close()
            response = response.newBuilder().body(newBody).build()
        }

        return response
    }
}
