/*
 * Provides a FragmentContainerHost derived from the ScheduleActivity. get() resolves the activity
 * from its Provider and passes it to ScheduleActivityModule, returning the module's navigator
 * result. Nothing is stored beyond the module and the Provider, so each call repeats the lookup.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.FragmentContainerHost;
import com.caldano.gritty.ui.navigation.ScheduleActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleNavigationFactory implements Factory<FragmentContainerHost> {
  private final ScheduleActivityModule module;

  private final Provider<ScheduleActivity> scheduleActivityProvider;

  public ScheduleNavigationFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> scheduleActivityProvider) {
    this.module = module;
    this.scheduleActivityProvider = scheduleActivityProvider;
  }

  public static FragmentContainerHost provide(ScheduleActivityModule module,
      ScheduleActivity scheduleActivity) {
    // A null from the module throws NullPointerException instead of reaching code that injects the
    // host.
    return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(scheduleActivity));
  }

  public static ScheduleNavigationFactory create(ScheduleActivityModule module,
      Provider<ScheduleActivity> scheduleActivityProvider) {
    return new ScheduleNavigationFactory(module, scheduleActivityProvider);
  }

  @Override
  public FragmentContainerHost get() {
    return provide(module, scheduleActivityProvider.get());
  }
}
