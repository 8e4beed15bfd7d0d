/*
 * Injects a CreateAccountActivity with seven collaborators: a CreateAccountPresenter, analytics, a
 * dagger-android DispatchingAndroidInjector, a navigator, stored preferences, a theme store and a
 * view event logger. injectMembers takes one value from each provider in sequence and hands it to
 * a static setter that assigns the activity's field, so all these fields must be reachable from
 * this package. The static setters can also be called one at a time to set a single field.
 */
package com.caldano.gritty.ui.onboarding;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.ConfigPreferences;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class CreateAccountActivityInjector implements MembersInjector<CreateAccountActivity> {
  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // The seven assignments run in this order; an exception from any provider leaves the later
    // fields, down to eventLogger, unassigned for that call.
    injectConfig(instance, createAccountViewModelProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectDispatcher(instance, fragmentInjectorProvider.get());
    injectRouter(instance, navigatorProvider.get());
    injectResources(instance, preferenceHelperProvider.get());
    injectErrors(instance, themePersistenceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  private final Provider<CreateAccountPresenter> createAccountViewModelProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.caldano.gritty.util.ConfigPreferences> preferenceHelperProvider;

  private final Provider<com.caldano.gritty.data.ThemeStore> themePersistenceProvider;

  private final Provider<com.caldano.gritty.analytics.ViewEventLogger> eventLoggerProvider;

  /**
   * All seven provider types differ, so arguments passed in the wrong order fail to compile;
   * nothing is resolved until injectMembers.
   */
  public CreateAccountActivityInjector(
      Provider<CreateAccountPresenter> createAccountViewModelProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<com.caldano.gritty.util.ConfigPreferences> preferenceHelperProvider,
      Provider<com.caldano.gritty.data.ThemeStore> themePersistenceProvider,
      Provider<com.caldano.gritty.analytics.ViewEventLogger> eventLoggerProvider) {
    this.createAccountViewModelProvider = createAccountViewModelProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Puts the CreateAccountPresenter into createAccountViewModel, with no null check.
   */
  public static void injectConfig(CreateAccountActivity instance,
      CreateAccountPresenter createAccountViewModel) {
    instance.createAccountViewModel = createAccountViewModel;
  }

  public static void injectAnalytics(CreateAccountActivity instance,
      EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  /**
   * Assigns the dispatching injector to fragmentInjector, a field with the same name as the one
   * FragmentInjector fills on InjectableActivity.
   */
  public static void injectDispatcher(CreateAccountActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectRouter(CreateAccountActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores the ConfigPreferences instance in preferenceHelper.
   */
  public static void injectResources(CreateAccountActivity instance,
      ConfigPreferences preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  /**
   * Stores the ThemeStore in themePersistence.
   */
  public static void injectErrors(CreateAccountActivity instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  /**
   * Stores the ViewEventLogger in eventLogger; re-injection replaces it.
   */
  public static void injectEventLogger(CreateAccountActivity instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
