/*
 * Creates the Navigator by passing an activity, a FragmentContainerHost, an AuthManager and a
 * SettingsBundle to HomeNavigationModule's provideNavigator. get reads the four providers in that
 * order and calls the static provide. provide forwards the values unchanged and throws
 * NullPointerException if the module returns null. create builds the factory from providers, while
 * provide can be called with ready values.
 */
package com.caldano.gritty.di.factory;

import androidx.appcompat.app.AppCompatActivity;
import com.caldano.gritty.auth.AuthManager;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.ui.navigation.FragmentContainerHost;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds the Navigator from the AppCompatActivity activity, the FragmentContainerHost, AuthManager and
 * SettingsBundle, each taken from its own provider.
 */
public final class NavigationFactory implements dagger.internal.Factory<Navigator> {
    private final HomeNavigationModule module;

    /**
     * The activity is requested on every get, so a Navigator built here gets whatever activity the
     * provider returns at that moment.
     */
    private final javax.inject.Provider<AppCompatActivity> activityProvider;

    private final javax.inject.Provider<FragmentContainerHost> hostProvider;

    private final javax.inject.Provider<AuthManager> authManagerProvider;

    private final javax.inject.Provider<SettingsBundle> settingsBundleProvider;

    public NavigationFactory(HomeNavigationModule module, javax.inject.Provider<AppCompatActivity> activityProvider,
        javax.inject.Provider<FragmentContainerHost> hostProvider,
        javax.inject.Provider<AuthManager> authManagerProvider,
        javax.inject.Provider<SettingsBundle> settingsBundleProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.hostProvider = hostProvider;
        this.authManagerProvider = authManagerProvider;
        this.settingsBundleProvider = settingsBundleProvider;
    }

    @Override
    public Navigator get() {
        // Each call yields a Navigator from the module; the factory stores none.
        return provide(module, activityProvider.get(), hostProvider.get(), authManagerProvider.get(), settingsBundleProvider.get());
    }

    public static NavigationFactory create(HomeNavigationModule module,
        javax.inject.Provider<AppCompatActivity> activityProvider, javax.inject.Provider<FragmentContainerHost> hostProvider,
        javax.inject.Provider<AuthManager> authManagerProvider,
        javax.inject.Provider<SettingsBundle> settingsBundleProvider) {
        return new NavigationFactory(module, activityProvider, hostProvider, authManagerProvider, settingsBundleProvider);
    }

    public static Navigator provide(HomeNavigationModule instance, AppCompatActivity activity,
        FragmentContainerHost host, AuthManager authManager, SettingsBundle settingsBundle) {
        // All Navigator construction, including how the AuthManager and SettingsBundle are used,
        // belongs to the module; this method adds only the null check.
        Navigator navigator = instance.provideNavigator(activity, host, authManager, settingsBundle);
        dagger.internal.Preconditions.checkNotNullFromProvides(navigator);
        return navigator;
    }
}
