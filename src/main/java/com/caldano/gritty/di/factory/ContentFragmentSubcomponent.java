/*
 * Declares an AndroidInjector for HomeFragment, plus the Factory type that creates it from a
 * fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface ContentFragmentSubcomponent extends AndroidInjector<HomeFragment> {
  interface Factory extends AndroidInjector.Factory<HomeFragment> {
  }
}
