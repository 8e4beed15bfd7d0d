/*
 * Wires PurchasedAddonsFragment with a ComponentFactory, a PurchasedAddonsStateMachine and a
 * ViewEventLogger, fetching them from providers and writing them through static setters. It has no
 * create(), so callers use the constructor.
 */
package com.caldano.gritty.purchasedaddons;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

public final class ReserveViewMembersInjector implements dagger.MembersInjector<PurchasedAddonsFragment> {
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;

  private final javax.inject.Provider<PurchasedAddonsStateMachine> stateMachineProvider;

  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  /**
   * Stores the three providers; none is called until injectMembers runs.
   */
  public ReserveViewMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider,
      javax.inject.Provider<PurchasedAddonsStateMachine> stateMachineProvider,
      javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  /**
   * Sets the three injected fields of the purchased add-ons screen, each from its provider.
   */
  @Override
  public void injectMembers(PurchasedAddonsFragment instance) {
    // The order is componentFactory, then stateMachine, then viewEventLogger, and a throwing get()
    // leaves the later fields as they were.
    injectSession(instance, componentFactoryProvider.get());
    injectRepository(instance, stateMachineProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }

  public static void injectSession(PurchasedAddonsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectRepository(PurchasedAddonsFragment instance,
      PurchasedAddonsStateMachine stateMachine) {
    // injectRepository writes the stateMachine field, and the field must stay visible to this
    // class for the assignment to compile.
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(PurchasedAddonsFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
