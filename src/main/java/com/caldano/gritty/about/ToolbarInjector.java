/*
 * Injects an AccountPurchasesFragment with a ComponentFactory, its AccountPurchasesStateMachine
 * and a ViewEventLogger. injectMembers reads the three providers in that order, and each static
 * setter writes one fragment field directly.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

public final class ToolbarInjector implements dagger.MembersInjector<AccountPurchasesFragment> {
  public static void injectTracker(AccountPurchasesFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * The parameter named eventLogger is the state machine and is stored in stateMachine.
   */
  public static void injectEventLogger(AccountPurchasesFragment instance,
      AccountPurchasesStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }

  /**
   * The parameter named presenter is the ViewEventLogger and is stored in eventLogger.
   */
  public static void injectPresenter(AccountPurchasesFragment instance,
      ViewEventLogger presenter) {
    instance.eventLogger = presenter;
  }

  /**
   * The provider field names follow the setters above, not the types they supply.
   */
  private final javax.inject.Provider<ComponentFactory> trackerProvider;
  private final javax.inject.Provider<AccountPurchasesStateMachine> eventLoggerProvider;
  private final javax.inject.Provider<ViewEventLogger> presenterProvider;

  public ToolbarInjector(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AccountPurchasesStateMachine> eventLoggerProvider, javax.inject.Provider<ViewEventLogger> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ToolbarInjector create(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AccountPurchasesStateMachine> eventLoggerProvider, javax.inject.Provider<ViewEventLogger> presenterProvider) {
    return new ToolbarInjector(trackerProvider, eventLoggerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountPurchasesFragment instance) {
    // A provider that throws leaves the fields after it unset. Calling injectMembers again
    // re-reads all three providers.
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
