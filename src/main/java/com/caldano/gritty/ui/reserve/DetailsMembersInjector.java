/*
 * Fills the injectable fields of a ScheduleFragment from nine javax.inject Providers, as a Dagger
 * MembersInjector. The constructor or create() keeps one Provider per field. injectMembers then
 * calls get() on each Provider once and passes the result to a matching static inject method,
 * which writes it straight into the fragment's field. Nothing here caches or null-checks a value,
 * so whether two fragments share an object depends only on how each Provider is scoped.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.DeviceMetrics;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.SharedState;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class DetailsMembersInjector implements MembersInjector<ScheduleFragment> {
  /**
   * Assigns directly to the fragment's field, so childFragmentInjector cannot be private in
   * ScheduleFragment; the same holds for every field set below.
   */
  public static void injectChildFragmentInjector(ScheduleFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  /**
   * Writes the ComponentFactory into componentFactory; the method name names neither the type nor
   * the field, so match methods to fields by parameter type when changing the wiring.
   */
  public static void injectPreferences(ScheduleFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * Stores the MessageSource of SharedState in dateChangeEventReceiver, the one field here whose
   * value is typed by a generic argument.
   */
  public static void injectEvents(ScheduleFragment instance,
      MessageSource<SharedState> dateChangeEventReceiver) {
    instance.dateChangeEventReceiver = dateChangeEventReceiver;
  }

  public static void injectAnalytics(ScheduleFragment instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(ScheduleFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Despite the method name, the value written is a ScheduleStateMachine, into
   * scheduleStateMachine.
   */
  public static void injectFactory(ScheduleFragment instance,
      ScheduleStateMachine scheduleStateMachine) {
    instance.scheduleStateMachine = scheduleStateMachine;
  }

  /**
   * Takes a DeviceMetrics and stores it in screenMetrics.
   */
  public static void injectBinder(ScheduleFragment instance, DeviceMetrics screenMetrics) {
    instance.screenMetrics = screenMetrics;
  }

  /**
   * Takes a ThemeStore and stores it in themePersistence.
   */
  public static void injectConfig(ScheduleFragment instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  public static void injectEventLogger(ScheduleFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }

  /**
   * The Providers are kept for the injector's whole life, so every injectMembers call asks them
   * again rather than reusing earlier values.
   */
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<MessageSource<SharedState>> dateChangeEventReceiverProvider;
  private final javax.inject.Provider<EventAnalytics> eventAnalyticsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<ScheduleStateMachine> scheduleStateMachineProvider;
  private final javax.inject.Provider<DeviceMetrics> screenMetricsProvider;
  private final javax.inject.Provider<ThemeStore> themePersistenceProvider;
  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  /**
   * Each parameter has a distinct Provider type argument, so passing two of them in the wrong
   * order fails to compile instead of wiring the wrong object.
   */
  public DetailsMembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<MessageSource<SharedState>> dateChangeEventReceiverProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ScheduleStateMachine> scheduleStateMachineProvider, javax.inject.Provider<DeviceMetrics> screenMetricsProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.dateChangeEventReceiverProvider = dateChangeEventReceiverProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.scheduleStateMachineProvider = scheduleStateMachineProvider;
    this.screenMetricsProvider = screenMetricsProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  /**
   * A plain pass-through to the constructor; each call returns a new injector over the same
   * Provider objects.
   */
  public static DetailsMembersInjector create(javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<MessageSource<SharedState>> dateChangeEventReceiverProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ScheduleStateMachine> scheduleStateMachineProvider, javax.inject.Provider<DeviceMetrics> screenMetricsProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    return new DetailsMembersInjector(childFragmentInjectorProvider, componentFactoryProvider, dateChangeEventReceiverProvider, eventAnalyticsProvider, navigatorProvider, scheduleStateMachineProvider, screenMetricsProvider, themePersistenceProvider, viewEventLoggerProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    // Each get() runs before its field is set, and in this order, so if a Provider throws, the
    // fields above it are already set and those below keep their previous values.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPreferences(instance, componentFactoryProvider.get());
    injectEvents(instance, dateChangeEventReceiverProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFactory(instance, scheduleStateMachineProvider.get());
    injectBinder(instance, screenMetricsProvider.get());
    injectConfig(instance, themePersistenceProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }
}
