/*
 * Converts a nullable resource or a list of resources into an optional MarianaQueryParam.
 */
@file:JvmName("MarianaQueryParamKt")

package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

/**
 * A null receiver gives null, not a wrapper.
 */
fun <T : MarianaIdentifiable> T?.toQueryParam(): MarianaQueryParam<T>? {
    Logger2.logDebug()
    return this?.let {
        MarianaQueryParam(it)
    }
}

fun <T : MarianaIdentifiable> List<T>.toQueryParam(): MarianaQueryParam<T>? {
    Logger2.logDebug()
    // An empty list gives null, so no empty parameter string is ever built.
    return takeIf { it.isNotEmpty() }?.let { MarianaQueryParam(it) }
}
