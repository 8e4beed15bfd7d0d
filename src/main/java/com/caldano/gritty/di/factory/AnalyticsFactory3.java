/*
 * Supplies the ViewEvent from SpotMapModule's provideViewedEvent, failing with
 * NullPointerException when that method returns null.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory3 implements Factory<ViewEvent> {
  private final SpotMapModule module;

  public AnalyticsFactory3(SpotMapModule module) {
    this.module = module;
  }

  @Override
  public ViewEvent get() {
    // Each get calls provideViewedEvent again, because no result is kept here.
    return proxyProvideAnalytics(module);
  }

  public static AnalyticsFactory3 create(SpotMapModule module) {
    return new AnalyticsFactory3(module);
  }

  public static ViewEvent proxyProvideAnalytics(SpotMapModule instance) {
    ViewEvent viewEvent = instance.provideViewedEvent();
    Preconditions.checkNotNullFromProvides(viewEvent);
    return viewEvent;
  }
}
