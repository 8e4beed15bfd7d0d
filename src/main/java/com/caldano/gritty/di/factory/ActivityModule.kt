/*
 * Supplies the activity's Lifecycle and CoroutineScope under the ForActivity qualifier, and builds
 * one ReserveStateStore from them per ActivityScope component, so every screen that shares that
 * component sees the same store.
 */
package com.caldano.gritty.di.factory

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.di.ForActivity
import com.caldano.gritty.di.ActivityScope
import com.caldano.gritty.ui.reserve.ReserveStateStore

@Module
class ActivityModule {

    init {
        Logger2.logMethod()
    }

    @Provides
    @ForActivity
    fun provideLifecycle(activity: AppCompatActivity): Lifecycle {
        Logger2.logMethod()
        // The ForActivity qualifier keeps this binding apart from the unqualified Lifecycle that
        // UpcomingReservationsModule and ViewEventLoggerModule ask for.
        return activity.lifecycle
    }

    @Provides
    @ForActivity
    fun provideCoroutineScope(activity: AppCompatActivity): CoroutineScope {
        Logger2.logMethod()
        // lifecycleScope is cancelled when the activity's lifecycle is destroyed, which ends any
        // coroutines started in it.
        return activity.lifecycleScope
    }

    /** The schedule's filter, which the filter screen sets and the schedule reads. */
    @Provides
    @ActivityScope
    fun provideScheduleFilterStore(@ForActivity lifecycle: Lifecycle, @ForActivity coroutineScope: CoroutineScope): ReserveStateStore {
        Logger2.logMethod()
        return ReserveStateStore(lifecycle, coroutineScope)
    }
}
