package com.caldano.gritty.api.models

/**
 * The meta part of a paged response (e.g. its pagination).
 */
interface ResponseMeta<T> {
    val meta: T
}
