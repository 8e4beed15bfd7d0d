/*
 * Supplies a ViewEvent to the dependency graph by asking AddonsBuyModule for one on each get()
 * call. The module needs no other inputs, and no result is kept between calls.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory3 implements Factory<ViewEvent> {
  private final AddonsBuyModule module;

  public AnalyticsTrackerFactory3(AddonsBuyModule module) {
    this.module = module;
  }

  public static AnalyticsTrackerFactory3 create(AddonsBuyModule module) {
    return new AnalyticsTrackerFactory3(module);
  }

  public static ViewEvent provide(AddonsBuyModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null ViewEvent.
    return Preconditions.checkNotNullFromProvides(module.provideAddonsViewKey());
  }

  @Override
  public ViewEvent get() {
    return provide(module);
  }
}
