/*
 * Declares a dagger-android injector for MaintenanceModeActivity along with the factory type that
 * creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.MaintenanceModeActivity;

import dagger.android.AndroidInjector;

public interface AccountModule extends AndroidInjector<MaintenanceModeActivity> {
    interface ActivityModuleFactory extends AndroidInjector.Factory<MaintenanceModeActivity> {

    }
}
