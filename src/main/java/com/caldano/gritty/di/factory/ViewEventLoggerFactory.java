/*
 * Supplies a ViewEventLogger by calling ViewEventLoggerModule.provideViewEventLogger with a
 * ViewEvent, an EventAnalytics and a Lifecycle. get() resolves the three providers and passes
 * their values to the static provideViewEventLogger, which makes the module call and the null
 * check. The create method builds the factory from the module and the providers.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEvent;
import com.caldano.gritty.analytics.ViewEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewEventLoggerFactory implements Factory<ViewEventLogger> {
  private final ViewEventLoggerModule module;

  private final Provider<ViewEvent> analyticsProvider;

  private final Provider<EventAnalytics> trackerProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ViewEventLoggerFactory(ViewEventLoggerModule module,
      Provider<ViewEvent> analyticsProvider, Provider<EventAnalytics> trackerProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ViewEventLogger get() {
    return provideViewEventLogger(module, analyticsProvider.get(), trackerProvider.get(), lifecycleProvider.get());
  }

  // Raises a NullPointerException when the module returns null.
  public static ViewEventLogger provideViewEventLogger(ViewEventLoggerModule instance,
      ViewEvent analytics, EventAnalytics tracker, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewEventLogger(analytics, tracker, lifecycle));
  }

  public static ViewEventLoggerFactory create(ViewEventLoggerModule module,
      Provider<ViewEvent> analyticsProvider, Provider<EventAnalytics> trackerProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ViewEventLoggerFactory(module, analyticsProvider, trackerProvider, lifecycleProvider);
  }
}
