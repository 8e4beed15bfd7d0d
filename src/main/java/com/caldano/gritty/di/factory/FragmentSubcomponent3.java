/*
 * Injector type for AddonsBuyFragment; its nested Factory inherits create, which takes the
 * fragment and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.purchasedaddons.AddonsBuyFragment;
import dagger.android.AndroidInjector;

public interface FragmentSubcomponent3 extends AndroidInjector<AddonsBuyFragment> {
  interface Factory extends AndroidInjector.Factory<AddonsBuyFragment> {
  }
}
