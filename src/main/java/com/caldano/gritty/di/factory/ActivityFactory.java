/*
 * Exposes the schedule activity as an AppCompatActivity. get() takes a ScheduleActivity from the
 * provider and passes it with the module to provideActivity, which calls the module, checks the
 * activity for null and returns that same object under the wider type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.ScheduleActivity;

public final class ActivityFactory implements dagger.internal.Factory<androidx.appcompat.app.AppCompatActivity> {
  private final ScheduleActivityModule module;

  private final javax.inject.Provider<ScheduleActivity> activityProvider;

  public ActivityFactory(ScheduleActivityModule module,
      javax.inject.Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static androidx.appcompat.app.AppCompatActivity provideActivity(ScheduleActivityModule instance,
      ScheduleActivity activity) {
    instance.provideAppCompatActivity(activity);
    // Fails with a NullPointerException if the provider gave null, before the cast is reached.
    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
    // The bound instance itself is provided.
    return (androidx.appcompat.app.AppCompatActivity) activity;
  }

  public static ActivityFactory create(ScheduleActivityModule module,
      javax.inject.Provider<ScheduleActivity> activityProvider) {
    return new ActivityFactory(module, activityProvider);
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity get() {
    return provideActivity(module, activityProvider.get());
  }
}
