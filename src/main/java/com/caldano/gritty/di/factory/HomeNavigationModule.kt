/*
 * Creates the activity's Navigator as an ActivityNavigator. Because the binding is ActivityScope,
 * every injection within one activity component shares that single navigator.
 */
package com.caldano.gritty.di.factory

import androidx.appcompat.app.AppCompatActivity
import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import com.caldano.gritty.di.ActivityScope

@Module
class HomeNavigationModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    @ActivityScope
    fun provideNavigator(
        appCompatActivity: AppCompatActivity,
        containerProvider: FragmentContainerHost,
        authManager: AuthManager,
        marianaSettings: SettingsBundle,
    ): Navigator {
        Logger2.logProvide { "HomeNavigator" }
        // Only fragmentContainerId is taken from the FragmentContainerHost, and it is read once
        // when the navigator is created, so the navigator holds that id rather than the host.
        return com.caldano.gritty.ui.navigation.ActivityNavigator(appCompatActivity, containerProvider.fragmentContainerId, authManager, marianaSettings)
    }

}
