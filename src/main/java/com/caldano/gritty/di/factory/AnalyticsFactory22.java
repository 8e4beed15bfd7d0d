/*
 * Supplies the ViewEvent from LocationSelectModule's provideViewedEvent, failing fast with
 * NullPointerException when that method returns null.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory22 implements Factory<ViewEvent> {
  private final LocationSelectModule module;

  public AnalyticsFactory22(LocationSelectModule module) {
    this.module = module;
  }

  @Override
  public ViewEvent get() {
    // provideViewedEvent is called again on every get, because this factory keeps no result.
    return proxyProvideAnalytics(module);
  }

  public static AnalyticsFactory22 create(LocationSelectModule module) {
    return new AnalyticsFactory22(module);
  }

  public static ViewEvent proxyProvideAnalytics(LocationSelectModule instance) {
    ViewEvent viewEvent = instance.provideViewedEvent();
    Preconditions.checkNotNullFromProvides(viewEvent);
    return viewEvent;
  }
}
