/*
 * Declares the injector for MultiLocationSelectDialogFragment and a Builder that creates that
 * injector for a fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment;

import dagger.android.AndroidInjector;

public interface BuySubcomponent extends AndroidInjector<MultiLocationSelectDialogFragment> {
  interface Builder extends AndroidInjector.Factory<MultiLocationSelectDialogFragment> {
  }
}
