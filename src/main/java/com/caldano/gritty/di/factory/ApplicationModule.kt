package com.caldano.gritty.di.factory

import android.app.Application
import android.content.Context
import com.caldano.gritty.util.Analytics
import dagger.Module
import dagger.Provides

/**
 * Uses logModuleInit rather than logModuleCall, unlike the screen modules.
 */
@Module
class ApplicationModule {

    init {
        Analytics.logModuleInit()
    }

    /**
     * The Context is the Application, so it outlives any activity.
     */
    @Provides
    fun provideContext(application: Application): Context {
        Analytics.logModuleCall()
        return application
    }

}
