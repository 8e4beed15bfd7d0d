/*
 * Sets four fields on a CountryDialog: dialogHelper, appUtils, eventAnalytics and stateMachine.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * assigns the field directly. To match a setter to its field, look at what it assigns rather than
 * its name: injectSession sets dialogHelper, injectPreferences sets appUtils and injectEventLogger
 * sets eventAnalytics.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.util.DispatcherProvider;

public final class DetailMembersInjector implements dagger.MembersInjector<CountryDialog> {
  public static void injectSession(CountryDialog instance, ComponentFactory dialogHelper) {
    // The assignment compiles only while dialogHelper stays visible to this class, and the same
    // holds for the other three fields.
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPreferences(CountryDialog instance, DispatcherProvider appUtils) {
    instance.appUtils = appUtils;
  }

  public static void injectEventLogger(CountryDialog instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectPresenter(CountryDialog instance, CountryStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  /**
   * The providers are kept rather than their values, so each injectMembers call asks them again;
   * whether the same objects come back depends on their bindings.
   */
  private final javax.inject.Provider<ComponentFactory> dialogHelperProvider;
  private final javax.inject.Provider<DispatcherProvider> appUtilsProvider;
  private final javax.inject.Provider<EventAnalytics> eventAnalyticsProvider;
  private final javax.inject.Provider<CountryStateMachine> stateMachineProvider;

  public DetailMembersInjector(javax.inject.Provider<ComponentFactory> dialogHelperProvider, javax.inject.Provider<DispatcherProvider> appUtilsProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<CountryStateMachine> stateMachineProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static DetailMembersInjector create(javax.inject.Provider<ComponentFactory> dialogHelperProvider, javax.inject.Provider<DispatcherProvider> appUtilsProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<CountryStateMachine> stateMachineProvider) {
    return new DetailMembersInjector(dialogHelperProvider, appUtilsProvider, eventAnalyticsProvider, stateMachineProvider);
  }

  @Override
  public void injectMembers(CountryDialog instance) {
    // Fields are set in the order dialogHelper, appUtils, eventAnalytics, stateMachine. If a get()
    // throws, the earlier fields keep their new values and the later ones stay untouched.
    injectSession(instance, dialogHelperProvider.get());
    injectPreferences(instance, appUtilsProvider.get());
    injectEventLogger(instance, eventAnalyticsProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
  }
}
