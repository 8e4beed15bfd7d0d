/*
 * Supplies the standard coroutine dispatchers for the DispatcherProvider contract: Dispatchers.IO
 * for blocking I/O and Dispatchers.Default for CPU-bound work.
 */
package com.caldano.gritty.util

import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {

    init {
        Logger2.isGrittyApp()
    }

    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun computationDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
