package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.TrackingInformationDialog;

import dagger.android.AndroidInjector;

/**
 * Provides Dagger classes for injection into a {@link TrackingInformationDialog}.
 */
public interface TrackingInformationDialogSubcomponent extends AndroidInjector<TrackingInformationDialog> {
    /**
     * Factory that creates the injector for a TrackingInformationDialog.
     */
    interface TrackingInformationDialogSubcomponentBuilder extends AndroidInjector.Factory<TrackingInformationDialog> {

    }
}
