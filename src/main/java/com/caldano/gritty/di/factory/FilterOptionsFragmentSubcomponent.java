/*
 * Declares an AndroidInjector for FilterOptionsFragment, plus the nested Factory type that creates
 * it from a fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.FilterOptionsFragment;
import dagger.android.AndroidInjector;

public interface FilterOptionsFragmentSubcomponent extends AndroidInjector<FilterOptionsFragment> {
  interface Factory extends AndroidInjector.Factory<FilterOptionsFragment> {
  }
}
