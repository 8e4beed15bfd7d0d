/*
 * Hands out new ScheduleFilterComponentsBuilder objects. The builder needs no dependencies, so the
 * factory itself is a single shared instance.
 */
package com.caldano.gritty.ui.reserve;

import dagger.internal.Factory;

public final class ReserveStateFactory implements Factory<ScheduleFilterComponentsBuilder> {
  @Override
  public ScheduleFilterComponentsBuilder get() {
    return newInstance();
  }

  public static ReserveStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleFilterComponentsBuilder newInstance() {
    return new ScheduleFilterComponentsBuilder();
  }

  /**
   * The holder class delays creating the single factory until create is first called.
   */
  private static final class InstanceHolder {
    private static final ReserveStateFactory INSTANCE = new ReserveStateFactory();
  }
}
