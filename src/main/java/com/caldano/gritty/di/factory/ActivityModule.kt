package com.caldano.gritty.di.factory

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.util.logging.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ActivityModule {

    init {
        Logger.trace()
    }

    @Provides
    fun provideLifecycle(activity: AppCompatActivity): Lifecycle {
        Logger.trace()
        return activity.lifecycle
    }

    /**
     * lifecycleScope is cancelled when the activity is destroyed, so coroutines launched in it
     * stop then.
     */
    @Provides
    fun provideCoroutineScope(activity: AppCompatActivity): CoroutineScope {
        Logger.trace()
        return activity.lifecycleScope
    }
}
