/*
 * Injector type for ReserveSubmitModule; its nested Factory inherits create, which takes that
 * instance and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveSubmitModule;
import dagger.android.AndroidInjector;

public interface ReserveFragmentSubcomponent3 extends AndroidInjector<ReserveSubmitModule> {
  interface Factory extends AndroidInjector.Factory<ReserveSubmitModule> {
  }
}
