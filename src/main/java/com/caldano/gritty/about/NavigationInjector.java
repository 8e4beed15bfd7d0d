/*
 * Injects an AboutFragment's navigator, stateMachine and viewEventLogger fields from three
 * providers. injectMembers reads each provider once and hands the value to its static setter. The
 * setter writes the field with no checks, so a null from a provider is stored as is.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;

public final class NavigationInjector implements dagger.MembersInjector<AboutFragment> {
  public static void injectNavigator(AboutFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores an AboutStateMachine, the type PresenterFactory builds, in stateMachine.
   */
  public static void injectPresenter(AboutFragment instance, AboutStateMachine presenter) {
    instance.stateMachine = presenter;
  }

  /**
   * Writes to viewEventLogger, not to a field named eventLogger as the other fragments in this
   * package use.
   */
  public static void injectEventLogger(AboutFragment instance, ViewEventLogger eventLogger) {
    instance.viewEventLogger = eventLogger;
  }

  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<AboutStateMachine> presenterProvider;
  private final javax.inject.Provider<ViewEventLogger> eventLoggerProvider;

  public NavigationInjector(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<AboutStateMachine> presenterProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static NavigationInjector create(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<AboutStateMachine> presenterProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    return new NavigationInjector(navigatorProvider, presenterProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Fields are assigned in this order: navigator, state machine, logger. A provider that throws
    // stops the remaining assignments.
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
