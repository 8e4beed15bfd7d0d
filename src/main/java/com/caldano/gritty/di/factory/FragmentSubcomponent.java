package com.caldano.gritty.di.factory;

import com.caldano.gritty.geocheckin.GeoCheckInWarningDialog;

import dagger.android.AndroidInjector;

/**
 * Provides Dagger classes for injection into a {@link GeoCheckInWarningDialog}.
 */
public interface FragmentSubcomponent extends AndroidInjector<GeoCheckInWarningDialog> {
    /**
     * Factory that creates the injector for a GeoCheckInWarningDialog.
     */
    interface FragmentSubcomponentBuilder extends AndroidInjector.Factory<GeoCheckInWarningDialog> {

    }
}
