package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.ScheduleActivity;

public final class ActivityFactory implements h.c.d<androidx.appcompat.app.d> {
  private final ScheduleActivityModule module;

  private final i.a.a_2<ScheduleActivity> activityProvider;

  public ActivityFactory(ScheduleActivityModule module,
      i.a.a_2<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Returns the ScheduleActivity itself, and provideAppCompatActivity's return value is ignored.
   * The cast throws ClassCastException if the activity is not of the target type.
   */
  public static androidx.appcompat.app.d provideActivity(ScheduleActivityModule instance,
      ScheduleActivity activity) {
    instance.provideAppCompatActivity(activity);
    h.c.g_2.e(activity);
    // The bound instance itself is provided.
    return (androidx.appcompat.app.d) activity;
  }

  public static ActivityFactory create(ScheduleActivityModule module,
      i.a.a_2<ScheduleActivity> activityProvider) {
    return new ActivityFactory(module, activityProvider);
  }

  @Override
  public androidx.appcompat.app.d get() {
    return provideActivity(module, activityProvider.get());
  }
}
