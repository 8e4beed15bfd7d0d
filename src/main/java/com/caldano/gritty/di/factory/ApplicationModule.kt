/*
 * Root application module. Listing modules in includes merges their bindings into any component
 * that uses this module, and provideContext makes every Context request resolve to the injected
 * Application.
 */
package com.caldano.gritty.di.factory

import android.app.Application
import android.content.Context
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module(includes = [NetworkModule::class, ApiModule::class, AnalyticsModule::class, AuthModule::class, GsonStoreModule::class,
    HelperModule::class, AlertManagerModule::class, ResourcesModule::class])
class ApplicationModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideContext(application: Application): Context {
        Logger2.logProvide()
        return application
    }

}
