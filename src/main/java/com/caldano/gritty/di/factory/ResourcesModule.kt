/*
 * Derives Resources from the injected Context, so strings and dimensions follow that Context's
 * configuration. Its init logs through logCreate rather than logProvide.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import android.content.res.Resources
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ResourcesModule {
    init {
        Logger2.logCreate()
    }

    @Provides
    fun provideResources(context: Context): Resources {
        Logger2.logProvide()
        return context.resources
    }
}
