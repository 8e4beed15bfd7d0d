/*
 * Sets the navigator field of a MaintenanceModeActivity from a Navigator provider. injectMembers
 * fetches one Navigator per call and passes it to the static setter, which assigns the field
 * directly.
 */
package com.caldano.gritty;

import com.caldano.gritty.ui.navigation.Navigator;

public final class MaintenanceModeActivityInjector implements dagger.MembersInjector<MaintenanceModeActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public MaintenanceModeActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MaintenanceModeActivityInjector create(javax.inject.Provider<Navigator> navigatorProvider) {
        return new MaintenanceModeActivityInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(MaintenanceModeActivity instance) {
        injectNavigator(instance, navigatorProvider.get());
    }


    /**
     * The field is written without a null check, so a null navigator is stored as given.
     */
    public static void injectNavigator(MaintenanceModeActivity activity, Navigator navigator) {
        activity.navigator = navigator;
    }
}
