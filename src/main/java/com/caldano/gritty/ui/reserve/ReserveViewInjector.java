/*
 * Sets five fields on a SpotMapFragment: analytics, navigator, an ActionHandler of
 * ClassDetailAction, a ThemeStore and a ViewEventLogger. The constructor keeps one provider per
 * field. injectMembers calls each provider once, in that order, and hands each value to a static
 * setter that assigns it without checks. The setters can also be used on their own to set a single
 * field.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

public final class ReserveViewInjector implements MembersInjector<SpotMapFragment> {
  /**
   * Writes eventAnalytics with the same single-assignment pattern as the other four setters.
   */
  public static void injectAnalytics(SpotMapFragment instance, EventAnalytics analytics) {
    instance.eventAnalytics = analytics;
  }

  public static void injectNavigator(SpotMapFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The handler is typed by ClassDetailAction and stored in spotStateMachine.
   */
  public static void injectStateProvider(SpotMapFragment instance,
      ActionHandler<ClassDetailAction> spotStateMachine) {
    instance.spotStateMachine = spotStateMachine;
  }

  /**
   * injectBookingLogger takes a ThemeStore, named screenTracker, and writes the themeStore field.
   */
  public static void injectBookingLogger(SpotMapFragment instance, ThemeStore screenTracker) {
    instance.themeStore = screenTracker;
  }

  public static void injectEventLogger(SpotMapFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }

  /**
   * Providers are read only in injectMembers. The injector holds them for its whole life and can
   * fill any number of fragments.
   */
  private final javax.inject.Provider<EventAnalytics> analyticsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<ActionHandler<ClassDetailAction>> spotStateMachineProvider;
  private final javax.inject.Provider<ThemeStore> screenTrackerProvider;
  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  public ReserveViewInjector(javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ActionHandler<ClassDetailAction>> spotStateMachineProvider, javax.inject.Provider<ThemeStore> screenTrackerProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.spotStateMachineProvider = spotStateMachineProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  public static ReserveViewInjector create(javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ActionHandler<ClassDetailAction>> spotStateMachineProvider, javax.inject.Provider<ThemeStore> screenTrackerProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    return new ReserveViewInjector(analyticsProvider, navigatorProvider, spotStateMachineProvider, screenTrackerProvider, viewEventLoggerProvider);
  }

  /**
   * A throwing provider stops the sequence, leaving later fields such as viewEventLogger
   * unassigned while earlier ones are already set.
   */
  @Override
  public void injectMembers(SpotMapFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectStateProvider(instance, spotStateMachineProvider.get());
    injectBookingLogger(instance, screenTrackerProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }
}
