/*
 * Exposes ScheduleActivity as both AppCompatActivity and FragmentContainerHost. Dependents
 * therefore reach the same activity instance through either type without naming ScheduleActivity.
 */
package com.caldano.gritty.di.factory

import androidx.appcompat.app.AppCompatActivity
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ScheduleActivityModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideAppCompatActivity(activity: ScheduleActivity): AppCompatActivity {
        Logger2.logProvide()
        return activity
    }

    @Provides
    fun provideActivityNavigator(activity: ScheduleActivity): FragmentContainerHost {
        Logger2.logProvide()
        return activity
    }
}
