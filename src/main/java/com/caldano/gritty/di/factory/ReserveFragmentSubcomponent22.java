/*
 * Injector type for ScheduleFragment; its nested Factory inherits create, which takes the fragment
 * and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ScheduleFragment;
import dagger.android.AndroidInjector;

public interface ReserveFragmentSubcomponent22 extends AndroidInjector<ScheduleFragment> {
  interface Factory extends AndroidInjector.Factory<ScheduleFragment> {
  }
}
