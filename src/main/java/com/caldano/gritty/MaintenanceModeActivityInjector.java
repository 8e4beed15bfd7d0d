package com.caldano.gritty;

import com.caldano.gritty.ui.navigation.Navigator;

public final class MaintenanceModeActivityInjector implements dagger.MembersInjector<MaintenanceModeActivity> {

    /**
     * Assigns the field directly. It must stay visible to this package.
     */
    public static void injectNavigator(MaintenanceModeActivity activity, Navigator navigator) {
        activity.navigator = navigator;
    }
}
