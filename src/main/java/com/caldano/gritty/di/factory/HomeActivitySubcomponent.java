/*
 * Declares the Dagger Android injector for HomeActivity, with a nested Builder factory that
 * creates one per activity instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.HomeActivity;

public interface HomeActivitySubcomponent extends dagger.android.AndroidInjector<HomeActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<HomeActivity> {
    }
}
