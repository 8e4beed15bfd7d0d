/*
 * Provides DispatcherProvider; the method is unscoped, so each injection gets a new
 * DefaultDispatcherProvider.
 */
package com.caldano.gritty.di.factory

import com.caldano.gritty.util.DefaultDispatcherProvider
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides

@Module
class HelperModule {
    init {
        Logger.logCreate()
    }

    @Provides
    fun provideHelper(): DispatcherProvider {
        Logger.logProvide()
        return DefaultDispatcherProvider()
    }
}
