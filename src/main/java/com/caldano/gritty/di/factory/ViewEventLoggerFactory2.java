/*
 * Builds a ViewEventLogger from a ViewEvent, an EventAnalytics and an androidx Lifecycle. get()
 * resolves the three providers in that order, and provideViewEventLogger passes them with the
 * module to the module's logger method, throwing NullPointerException if it returns null.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;

public final class ViewEventLoggerFactory2 implements dagger.internal.Factory<ViewEventLogger> {
  private final ViewEventLoggerModule2 module;

  private final javax.inject.Provider<ViewEvent> analyticsTrackerProvider;

  private final javax.inject.Provider<EventAnalytics> analyticsSessionProvider;

  private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  /**
   * Each provider is resolved once per get(); none is resolved at construction.
   */
  public ViewEventLoggerFactory2(ViewEventLoggerModule2 module,
      javax.inject.Provider<ViewEvent> analyticsTrackerProvider,
      javax.inject.Provider<EventAnalytics> analyticsSessionProvider,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsSessionProvider = analyticsSessionProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static ViewEventLoggerFactory2 create(ViewEventLoggerModule2 module,
      javax.inject.Provider<ViewEvent> analyticsTrackerProvider,
      javax.inject.Provider<EventAnalytics> analyticsSessionProvider,
      javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
    return new ViewEventLoggerFactory2(module, analyticsTrackerProvider, analyticsSessionProvider, lifecycleProvider);
  }

  /**
   * The three inputs are forwarded unchanged, in the order tracker, session, lifecycle, to the
   * module's method of the same name.
   */
  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule2 instance,
      ViewEvent analyticsTracker, EventAnalytics analyticsSession, androidx.lifecycle.Lifecycle lifecycle) {
    ViewEventLogger logger = instance.provideViewEventLogger(analyticsTracker, analyticsSession, lifecycle);
    dagger.internal.Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }

  @Override
  public ViewEventLogger get() {
    // Nothing is cached: every call resolves all three providers again and asks the module for a
    // logger again.
    return provideViewEventLogger(module, analyticsTrackerProvider.get(), analyticsSessionProvider.get(), lifecycleProvider.get());
  }
}
