/*
 * Sets the four injectable fields of a ClassHistoryFragment as a Dagger MembersInjector. Each
 * field has a static inject method that assigns the given value directly; injectMembers fetches
 * one value from each stored Provider and routes it through those methods. Values are neither
 * checked for null nor cached, so sharing between fragments depends on the Providers' scoping.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.MembersInjector;

public final class InteractorMembersInjector implements MembersInjector<ClassHistoryFragment> {
  /**
   * Writes the ClassHistoryStateMachine into classHistoryStateMachine; the method name and
   * parameter name differ from the field, so match them by type.
   */
  public static void injectHelper(ClassHistoryFragment instance,
      ClassHistoryStateMachine stateMachine) {
    instance.classHistoryStateMachine = stateMachine;
  }

  /**
   * Stores the ComponentFactory in componentFactory, a field reached directly, so it cannot be
   * private in ClassHistoryFragment.
   */
  public static void injectPreferences(ClassHistoryFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(ClassHistoryFragment instance,
      EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(ClassHistoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  private final javax.inject.Provider<ClassHistoryStateMachine> stateMachineProvider;
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<EventAnalytics> eventAnalyticsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;

  /**
   * The four Provider type arguments are all different, so a swapped argument order is caught at
   * compile time.
   */
  public InteractorMembersInjector(javax.inject.Provider<ClassHistoryStateMachine> stateMachineProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    this.stateMachineProvider = stateMachineProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static InteractorMembersInjector create(javax.inject.Provider<ClassHistoryStateMachine> stateMachineProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    return new InteractorMembersInjector(stateMachineProvider, componentFactoryProvider, eventAnalyticsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ClassHistoryFragment instance) {
    // One get() per Provider per call; if one throws, the fields assigned before it stay set and
    // the rest are untouched.
    injectHelper(instance, stateMachineProvider.get());
    injectPreferences(instance, componentFactoryProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }
}
