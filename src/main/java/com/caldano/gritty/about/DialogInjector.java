/*
 * Fills the four dependency fields of an AccountPaymentMethodsFragment for Dagger member
 * injection. The constructor, or the static create, stores one javax.inject Provider per field.
 * injectMembers then asks each provider for a value and hands it to a static setter that writes
 * the fragment field directly. The static setters can also be called on their own to set a single
 * field without any providers.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;

public final class DialogInjector implements dagger.MembersInjector<AccountPaymentMethodsFragment> {
  public static void injectTracker(AccountPaymentMethodsFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * Despite the parameter name, this takes a Navigator and stores it in the navigator field, so go
   * by the types when wiring.
   */
  public static void injectEventLogger(AccountPaymentMethodsFragment instance,
      Navigator eventLogger) {
    instance.navigator = eventLogger;
  }

  public static void injectPresenter(AccountPaymentMethodsFragment instance,
      AccountPaymentMethodsStateMachine presenter) {
    instance.stateMachine = presenter;
  }

  /**
   * The ViewEventLogger goes into the fragment's eventLogger field, not into navigator.
   */
  public static void injectViewEventLogger(AccountPaymentMethodsFragment instance,
      ViewEventLogger tracker) {
    instance.eventLogger = tracker;
  }

  private final javax.inject.Provider<ComponentFactory> trackerProvider;
  private final javax.inject.Provider<Navigator> eventLoggerProvider;
  private final javax.inject.Provider<AccountPaymentMethodsStateMachine> presenterProvider;
  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  public DialogInjector(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<Navigator> eventLoggerProvider, javax.inject.Provider<AccountPaymentMethodsStateMachine> presenterProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.presenterProvider = presenterProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  public static DialogInjector create(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<Navigator> eventLoggerProvider, javax.inject.Provider<AccountPaymentMethodsStateMachine> presenterProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    return new DialogInjector(trackerProvider, eventLoggerProvider, presenterProvider, viewEventLoggerProvider);
  }

  @Override
  public void injectMembers(AccountPaymentMethodsFragment instance) {
    // Providers are queried in this fixed order. If one get call throws, the fields set before it
    // keep their new values and the later ones are left untouched.
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectViewEventLogger(instance, viewEventLoggerProvider.get());
  }
}
