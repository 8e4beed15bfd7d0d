package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import h.c.d;
import h.c.g_2;

/**
 * Supplies the ViewEvent from SpotMapModule and needs no other dependency.
 */
public final class AnalyticsFactory3 implements d<ViewEvent> {
  private final SpotMapModule module;

  public AnalyticsFactory3(SpotMapModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call. Nothing is cached here.
   */
  @Override
  public ViewEvent get() {
    return proxyProvideAnalytics(module);
  }

  public static AnalyticsFactory3 create(SpotMapModule module) {
    return new AnalyticsFactory3(module);
  }

  public static ViewEvent proxyProvideAnalytics(SpotMapModule instance) {
    ViewEvent viewEvent = instance.provideViewedEvent();
    g_2.e(viewEvent);
    return viewEvent;
  }
}
