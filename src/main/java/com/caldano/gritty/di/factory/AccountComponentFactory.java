/*
 * Declares a dagger-android injector for LaunchActivity together with its nested factory type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.launcher.LaunchActivity;

import dagger.android.AndroidInjector;

public interface AccountComponentFactory extends AndroidInjector<LaunchActivity> {

    interface LaunchSubcomponentBuilder extends AndroidInjector.Factory<LaunchActivity> {

    }
}
