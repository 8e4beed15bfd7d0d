/*
 * Populates a BuyFragment with six collaborators drawn from providers given to the constructor.
 * Each injectMembers call asks every provider for a value once and passes it to a matching static
 * setter, which assigns the fragment's field directly. The static setters also let other code set
 * a single field without building this injector.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.util.SnackbarPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuyScreenInjector implements MembersInjector<BuyFragment> {
  @Override
  public void injectMembers(BuyFragment instance) {
    // The six assignments happen in this order; an exception from a provider's get stops the
    // sequence and leaves the later fields unassigned for that call.
    injectSettings(instance, buyStateMachineProvider.get());
    injectSessionStore(instance, componentFactoryProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    // injectTheme receives the snackbar presenter and injectErrors the theme store; the setter
    // bodies below, not their names, decide which field each value lands in.
    injectTheme(instance, snackBarProxyProvider.get());
    injectErrors(instance, themePersistenceProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }

  private final Provider<com.caldano.gritty.ui.buy.BuyStateMachine> buyStateMachineProvider;

  private final Provider<com.caldano.gritty.components.ComponentFactory> componentFactoryProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<com.caldano.gritty.ui.util.SnackbarPresenter> snackBarProxyProvider;

  private final Provider<com.caldano.gritty.data.ThemeStore> themePersistenceProvider;

  private final Provider<com.caldano.gritty.analytics.ViewEventLogger> viewEventLoggerProvider;

  /**
   * Every argument has a distinct type, so a misordered call fails to compile; the providers are
   * stored, not called, so nothing is resolved until injectMembers.
   */
  public BuyScreenInjector(Provider<com.caldano.gritty.ui.buy.BuyStateMachine> buyStateMachineProvider,
      Provider<com.caldano.gritty.components.ComponentFactory> componentFactoryProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<com.caldano.gritty.ui.util.SnackbarPresenter> snackBarProxyProvider,
      Provider<com.caldano.gritty.data.ThemeStore> themePersistenceProvider,
      Provider<com.caldano.gritty.analytics.ViewEventLogger> viewEventLoggerProvider) {
    this.buyStateMachineProvider = buyStateMachineProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.snackBarProxyProvider = snackBarProxyProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  public static void injectSettings(BuyFragment instance, BuyStateMachine buyStateMachine) {
    instance.buyStateMachine = buyStateMachine;
  }

  public static void injectSessionStore(BuyFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(BuyFragment instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectTheme(BuyFragment instance, SnackbarPresenter snackBarProxy) {
    instance.snackBarProxy = snackBarProxy;
  }

  public static void injectErrors(BuyFragment instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  /**
   * Stores the logger as passed; a later injection overwrites it with whatever
   * viewEventLoggerProvider returns then.
   */
  public static void injectEventLogger(BuyFragment instance, ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
