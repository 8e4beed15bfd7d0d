/*
 * Injects the componentFactory, stateMachine and eventLogger fields of an
 * AccountPaymentOptionsFragment. injectMembers takes one value from each of the three providers
 * and routes it through the matching static setter. Each setter assigns the fragment field
 * directly, so those fields must be visible within this package.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

public final class FormInjector implements dagger.MembersInjector<AccountPaymentOptionsFragment> {
  public static void injectTracker(AccountPaymentOptionsFragment instance,
      ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * The parameter named eventLogger carries the AccountPaymentOptionsStateMachine and is stored in
   * stateMachine.
   */
  public static void injectEventLogger(AccountPaymentOptionsFragment instance,
      AccountPaymentOptionsStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }

  /**
   * The parameter named presenter carries the ViewEventLogger and is stored in eventLogger.
   */
  public static void injectPresenter(AccountPaymentOptionsFragment instance,
      ViewEventLogger presenter) {
    instance.eventLogger = presenter;
  }

  private final javax.inject.Provider<ComponentFactory> trackerProvider;
  private final javax.inject.Provider<AccountPaymentOptionsStateMachine> eventLoggerProvider;
  private final javax.inject.Provider<ViewEventLogger> presenterProvider;

  public FormInjector(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AccountPaymentOptionsStateMachine> eventLoggerProvider, javax.inject.Provider<ViewEventLogger> presenterProvider) {
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static FormInjector create(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AccountPaymentOptionsStateMachine> eventLoggerProvider, javax.inject.Provider<ViewEventLogger> presenterProvider) {
    return new FormInjector(trackerProvider, eventLoggerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AccountPaymentOptionsFragment instance) {
    // Fields are set in this order, so a provider that throws leaves every later field unset.
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
