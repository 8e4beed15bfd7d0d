package com.caldano.gritty.di.factory;

import androidx.appcompat.app.d;
import com.caldano.gritty.auth.AuthManager;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.ui.navigation.FragmentContainerHost;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Builds the Navigator from the d activity, the FragmentContainerHost, AuthManager and
 * SettingsBundle, each taken from its own provider.
 */
public final class NavigationFactory implements h.c.d<Navigator> {
    private final HomeNavigationModule module;

    private final i.a.a_2<d> activityProvider;

    private final i.a.a_2<FragmentContainerHost> hostProvider;

    private final i.a.a_2<AuthManager> authManagerProvider;

    private final i.a.a_2<SettingsBundle> settingsBundleProvider;

    public NavigationFactory(HomeNavigationModule module, i.a.a_2<d> activityProvider,
        i.a.a_2<FragmentContainerHost> hostProvider,
        i.a.a_2<AuthManager> authManagerProvider,
        i.a.a_2<SettingsBundle> settingsBundleProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.hostProvider = hostProvider;
        this.authManagerProvider = authManagerProvider;
        this.settingsBundleProvider = settingsBundleProvider;
    }

    @Override
    public Navigator get() {
        // All four providers are read again on every call. Each Navigator is built from whatever
        // activity, host and settings those providers return at that moment.
        return provide(module, activityProvider.get(), hostProvider.get(), authManagerProvider.get(), settingsBundleProvider.get());
    }

    public static NavigationFactory create(HomeNavigationModule module,
        i.a.a_2<d> activityProvider, i.a.a_2<FragmentContainerHost> hostProvider,
        i.a.a_2<AuthManager> authManagerProvider,
        i.a.a_2<SettingsBundle> settingsBundleProvider) {
        return new NavigationFactory(module, activityProvider, hostProvider, authManagerProvider, settingsBundleProvider);
    }

    /**
     * Static, so the Navigator can be built directly from plain values. The Navigator is the
     * module's own result, and all four arguments are passed on unchanged.
     */
    public static Navigator provide(HomeNavigationModule instance, d activity,
        FragmentContainerHost host, AuthManager authManager, SettingsBundle settingsBundle) {
        Navigator navigator = instance.provideNavigator(activity, host, authManager, settingsBundle);
        h.c.g_2.e(navigator);
        return navigator;
    }
}
