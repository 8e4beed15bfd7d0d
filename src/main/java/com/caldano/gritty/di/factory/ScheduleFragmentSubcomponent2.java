/*
 * Declares the injector for LocationSettingsDialogFragment and a Builder that creates that
 * injector for a fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.LocationSettingsDialogFragment;

import dagger.android.AndroidInjector;

public interface ScheduleFragmentSubcomponent2 extends AndroidInjector<LocationSettingsDialogFragment> {
  interface Builder extends AndroidInjector.Factory<LocationSettingsDialogFragment> {
  }
}
