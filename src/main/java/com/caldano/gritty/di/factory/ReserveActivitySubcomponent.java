/*
 * Injector type for ScheduleFilterFragment; its nested Factory inherits create, which takes the
 * fragment and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ScheduleFilterFragment;
import dagger.android.AndroidInjector;

public interface ReserveActivitySubcomponent extends AndroidInjector<ScheduleFilterFragment> {
  interface Factory extends AndroidInjector.Factory<ScheduleFilterFragment> {
  }
}
