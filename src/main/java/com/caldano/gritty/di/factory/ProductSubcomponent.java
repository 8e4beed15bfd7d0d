/*
 * Declares the Android injector for LocationSelectDialogFragment, with a nested Builder as the
 * factory that creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.LocationSelectDialogFragment;

public interface ProductSubcomponent extends dagger.android.AndroidInjector<LocationSelectDialogFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<LocationSelectDialogFragment> { }
}
