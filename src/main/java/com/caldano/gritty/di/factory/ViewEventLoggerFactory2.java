package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;

/**
 * Produces a ViewEventLogger from the module and three dependencies. All three are resolved again
 * on every get() call.
 */
public final class ViewEventLoggerFactory2 implements h.c.d<ViewEventLogger> {
  private final ViewEventLoggerModule2 module;

  private final i.a.a_2<ViewEvent> analyticsTrackerProvider;

  private final i.a.a_2<EventAnalytics> analyticsSessionProvider;

  private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

  public ViewEventLoggerFactory2(ViewEventLoggerModule2 module,
      i.a.a_2<ViewEvent> analyticsTrackerProvider,
      i.a.a_2<EventAnalytics> analyticsSessionProvider,
      i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewEventLoggerFactory2 create(ViewEventLoggerModule2 module,
      i.a.a_2<ViewEvent> analyticsTrackerProvider,
      i.a.a_2<EventAnalytics> analyticsSessionProvider,
      i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
    return new ViewEventLoggerFactory2(module, analyticsTrackerProvider, analyticsSessionProvider, lifecycleProvider);
  }

  /**
   * Callable without a factory instance when the tracker, session and lifecycle are already at
   * hand. The logger returned is exactly what the module method returns.
   */
  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule2 instance,
      ViewEvent analyticsTracker, EventAnalytics analyticsSession, androidx.lifecycle.p lifecycle) {
    ViewEventLogger logger = instance.provideViewEventLogger(analyticsTracker, analyticsSession, lifecycle);
    h.c.g_2.e(logger);
    return logger;
  }

  @Override
  public ViewEventLogger get() {
    // Java evaluates arguments left to right, so the tracker, session and lifecycle providers are
    // queried in that order. If one throws, the later ones and the module call are skipped.
    return provideViewEventLogger(module, analyticsTrackerProvider.get(), analyticsSessionProvider.get(), lifecycleProvider.get());
  }
}
