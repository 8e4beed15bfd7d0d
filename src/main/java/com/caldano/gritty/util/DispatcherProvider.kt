/*
 * Abstracts which coroutine dispatchers code runs on, so the implementation can be swapped.
 */
package com.caldano.gritty.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun ioDispatcher(): CoroutineDispatcher
    fun computationDispatcher(): CoroutineDispatcher

    /**
     * The property forms some callers read.
     */
    val ioDispatcher: CoroutineDispatcher
        get() = ioDispatcher()
    val computationDispatcher: CoroutineDispatcher
        get() = computationDispatcher()
    /**
     * io is a third alias of ioDispatcher(). All three properties delegate to the two functions,
     * so an implementation overrides only those.
     */
    val io: CoroutineDispatcher
        get() = ioDispatcher()
}
